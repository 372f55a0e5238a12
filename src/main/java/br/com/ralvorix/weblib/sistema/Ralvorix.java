/*
 * Holds the local and remote configuration directory paths as constants, which currently share the
 * same value. The private constructor prevents instantiation.
 */
package br.com.ralvorix.weblib.sistema;

public class Ralvorix {
	public static final String PATHCONFIGURACAOLOCAL = "C:\\Users\\usuario\\Desktop\\Projeto\\Sistema\\Configuracao\\";
	public static final String PATHCONFIGURACAOREMOTO = "C:\\Users\\usuario\\Desktop\\Projeto\\Sistema\\Configuracao\\";
	
    private Ralvorix() {
    }

}
