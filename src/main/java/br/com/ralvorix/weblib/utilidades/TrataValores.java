package br.com.ralvorix.weblib.utilidades;

import java.math.BigDecimal;

/**
 * Classe utilizada para tratar valores numericos
 */
public class TrataValores {
    
    //construtor privado
    private TrataValores(){}
    
    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para despresar as casas decimais desnecessarias
    * 
    *<code><b>@param qtdDecimal</b></code> - quantidade de NOVAS casas decimais.
    *<code><b>@param valor</b></code> - o valor.
    *<code><b>@return double</b></code> - retornara um double
    */
    public static double arredondaDecimal(int qtdDecimal, double valor){
        
        BigDecimal bd;
        
        // valueOf goes through Double.toString, so 2.675 is rounded as the decimal 2.675 and gives
        // 2.68. NaN or infinity throws NumberFormatException.
        bd = BigDecimal.valueOf( valor );
        // HALF_UP rounds ties away from zero. A negative qtdDecimal rounds left of the point, e.g.
        // 1250 with -2 gives 1300.
        bd = bd.setScale(qtdDecimal, BigDecimal.ROUND_HALF_UP);
        valor = bd.doubleValue();
        
        return valor;
    }
}
