/*
 * Maps each runtime environment to a fixed integer code, exposed through getValor.
 */
package br.com.ralvorix.weblib.enuns;

public enum AmbienteSistemaEnum {
    PRODUCAO(0), HOMOLOGACAO(1), TESTE(2), LOCAL(3);

    private int valor;

    private AmbienteSistemaEnum(int tipoAmbiente) {
        this.valor = tipoAmbiente;
    }

    public int getValor() {
        return valor;
    }

}
