package br.com.ralvorix.weblib.utilidades;

/**
 * Classe utilizada para realizar a abeviação de palavras
 */
public class TrataAbreviacao {
    
    //contrutor privado
    private TrataAbreviacao(){}
    
    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para abreviar palavras de acordo com o tamanho
    * 
    *<code><b>@param palavra</b></code> - String que sera abreviada
    *<code><b>@param tamanho</b></code> - Tamanho para a abreviação
    *<code><b>@return String</b></code> - Retorna a String abreviada
    */
    public static String abreviaString(String palavra, int tamanho){
        String retorno = "";
        
        if(palavra == null){
            return "";
        }
        // The literal text "null" is treated the same as a null reference.
        if(palavra.equals("null")){
            return "";
        }
        // A word shorter than tamanho is returned unchanged. An equal length reaches substring,
        // which returns the whole word. For example, "Janeiro" with 3 gives "Jan", and a negative
        // tamanho throws.
        if(palavra.length()<tamanho){
            return palavra;
        }
        
        if( !palavra.isEmpty() ){
            retorno = palavra.substring(0, tamanho);
        }             
        
        
        return retorno;
    }
}
