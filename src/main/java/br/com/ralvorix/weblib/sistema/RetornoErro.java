/*
 * Holds one error message that cannot change after construction and has no getter.
 */
package br.com.ralvorix.weblib.sistema;

public class RetornoErro {
    private final String mensagem;

    public RetornoErro(String mensagem) {
        this.mensagem = mensagem;
    }
}
