package br.com.ralvorix.weblib.utilidades;

import br.com.ralvorix.weblib.enuns.AmbienteSistemaEnum;

/**
 * Classe utilizada para tratar demais operacoes do sistema
 */
public class UtilSistema {
    
    //construtor privado
    private UtilSistema(){}
    
    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para capturar origem do ambiente para executar projeto, lida da
    * propriedade de sistema "ambiente".
    * 
    *<code><b>@return String</b></code> - Retornara a origem do ambiente, ou LOCAL se nao informada.
    */
    public static String pegaAmbiente(){
        
        String ambiente = System.getProperty("ambiente");
        
        // Only a missing property falls back to LOCAL. An empty value is returned as it is.
        if(ambiente == null){
            ambiente = AmbienteSistemaEnum.LOCAL.toString();
        }
        
        return ambiente;
    }
    
    /**
    * Metodo principal da classe
    * 
    * Método utilizado para formatar campos que possuem TextArea antes de serem alvo de consultas
    * em SQL, Objetos JS, Objeto Json. Foi usado caracteres e strings de acordo com a necessidade.
    * 
    *<code><b>@param dados</b></code> - String usada
    *<code><b>@return String</b></code> - retornara uma String formatada. 
    */
    public static String trataTextArea(String dados){
        
        String trataDados = dados;
        
        // Each matched character becomes one space, so the length is kept. A null input throws.
        // The replaceAll patterns hold no regex metacharacters, so they match literally.
        trataDados = trataDados.replace("\n", " ");
        trataDados = trataDados.replaceAll("\r", " ");
        trataDados = trataDados.replaceAll("\t", " ");
        trataDados = trataDados.replaceAll("\n", " ");
        trataDados = trataDados.replaceAll("\"", " ");
        trataDados = trataDados.replaceAll("'", " ");
        
        return trataDados;
    }
    
    /**
    * Metodo principal da classe
    * 
    * Método utilizado para formatar campos que possuem TextArea antes de serem ENVIADOS PARA O 
    * BD. Foi retirado somente o caracter "'".
    * 
    *<code><b>@param dados</b></code> - a String que sera formatada
    *<code><b>@return String</b></code> - retornara uma String formatada.
    */
    public static String trataTextAreaTOBanco(String dados){
        
        String trataDados = dados;
        
        // Only single quotes are replaced. Double quotes, tabs and line breaks are kept.
        trataDados = trataDados.replaceAll("'", " ");
        
        return trataDados;
        
    }
    
    /**
    * Metodo principal da classe
    * 
    * Método utilizado para validar se a String contem dados
    * 
    *<code><b>@param dados</b></code> - a String que será validada
    *<code><b>@return String</b></code> - retornara uma String validado ou um espaço em branco
    */
    public static String validadados(String dados){
        
        String  retorno = "";
        boolean isNull   = dados == null;
        
        try {
            
            // Null or empty input gives a single space, not an empty string. Whitespace-only input
            // is returned unchanged.
            if (!isNull && dados.length()>0) {
                retorno = dados;
            } else {
                retorno = " ";
            }
            
        } catch (Exception e) {
            retorno = " ";
        }
        
        return retorno;
        
    }
    
}
