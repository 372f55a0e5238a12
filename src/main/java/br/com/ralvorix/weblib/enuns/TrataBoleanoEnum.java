/*
 * Gives NAO the integer code 0 and SIM the code 1, read through getValor.
 */
package br.com.ralvorix.weblib.enuns;

public enum TrataBoleanoEnum {
    NAO(0), SIM(1);

    private int valor;

    private TrataBoleanoEnum(int valor) {
        this.valor = valor;
    }

    public int getValor() {
        return valor;
    }

}
