/*
 * Holds one AmbienteBanco each for production, test and homologation. The class has only getters,
 * so all three stay null unless set from outside.
 */
package br.com.ralvorix.weblib.sistema;

public class ConfiguracaoBanco {
    private AmbienteBanco producao;
    private AmbienteBanco teste;
    private AmbienteBanco homologacao;

    public AmbienteBanco getProducao() {
        return producao;
    }

    public AmbienteBanco getTeste() {
        return teste;
    }

    public AmbienteBanco getHomologacao() {
        return homologacao;
    }
}
