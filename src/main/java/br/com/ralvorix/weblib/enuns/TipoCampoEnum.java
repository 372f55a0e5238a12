/*
 * Gives each field kind a fixed integer code, exposed through getValor so fields can store kinds
 * as plain ints.
 */
package br.com.ralvorix.weblib.enuns;

public enum TipoCampoEnum {
    GERACODIGO(0),
    INTEIRO(1),
    DECIMAL(2),
    BOOLEAN(3),
    ALFANUMERICO(4),
    TEXTAREA(5),
    /**
     * Code 6 is unassigned, so from BETWEEN onward each code is its ordinal plus one (BETWEEN has
     * ordinal 6 but code 7).
     */
    BETWEEN(7),
    DATETIME(8),
    DATE(9),
    CHAR(10),
    PADRAO(11);

    private final int valor;

    private TipoCampoEnum(int tipoCampo) {
        this.valor = tipoCampo;
    }

    public int getValor() {
        return valor;
    }

}
