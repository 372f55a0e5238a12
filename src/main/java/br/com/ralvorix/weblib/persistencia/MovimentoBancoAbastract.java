/*
 * Base for table-backed records that turn servlet request parameters into INSERT or UPDATE
 * statements, and condition lists into DELETE statements, run through the Conexao held in banco.
 * Each write first calls setaParametros, before getTabela or getInicioTabela is read, so a
 * subclass can set those fields there. Inserts and updates then keep only the request parameters
 * that match mapaCampos, via ReciveController, and pass them to validaDados. When validation
 * fails, the messages in erros are joined by processaErros and thrown as an ErroException. The
 * statement text is stored in sql before it runs, and fecharconexao is called after each executed
 * statement.
 */
package br.com.ralvorix.weblib.persistencia;

import br.com.ralvorix.weblib.sistema.ErroException;
import br.com.ralvorix.weblib.sistema.ReciveController;
import br.com.ralvorix.weblib.utilidades.ProcessaJSon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class MovimentoBancoAbastract extends ProcessaJSon {

    private Conexao banco = Conexao.getInstance();
    private String tabela = "";
    private String view = "";
    private String relatorio = "";
    private String inicioTabela = "";
    private String sql = "";
    /**
     * Messages reported by a failed validation. The write methods never clear this list; only
     * iniErros or setErros replace it, so old messages stay in later error text unless one of them
     * is called.
     */
    private List<String> erros = new ArrayList<>();

    public abstract List<Campo> mapaCampos();

    public abstract String find(List<Campo> condicao) throws ErroException;

    public abstract void setaParametros();

    public abstract boolean validaDados(List<Campo> parametros) throws ErroException;

    /**
     * Parameters listed in excluirCampos are dropped even when they match mapaCampos. The returned
     * int is whatever GeraSql.getCodGerado reports after the insert has run.
     */
    public int inserir(
            HttpServletRequest request, List<Campo> excluirCampos) throws ErroException, SQLException, IOException {
        List<Campo> parametros;
        setaParametros();
        parametros = ReciveController.voltaParametrosTela(request, "", mapaCampos(), excluirCampos);
        if (validaDados(parametros)) {
            // The class-level lock lets only one thread at a time build and execute an insert,
            // across every subclass. fecharconexao and getCodGerado run after the lock is
            // released.
            synchronized (MovimentoBancoAbastract.class) {
                setSql(GeraSql.retornaInsert(getTabela(), parametros, getInicioTabela(), getBanco().getDatabase()));
                getBanco().executa(getSql());
            }
            getBanco().fecharconexao();
            return GeraSql.getCodGerado();
        } else {
            throw new ErroException(processaErros());
        }
    }

    public void alterar(HttpServletRequest request, List<Campo> condicao,
            List<Campo> excluirCampos) throws ErroException, SQLException, IOException {
        List<Campo> parametros;
        setaParametros();
        parametros = ReciveController.voltaParametrosTela(request, "", mapaCampos(), excluirCampos);
        if (validaDados(parametros)) {
            // Unlike inserir, this builds the statement without the database name and runs it
            // without the class lock. The condicao list is passed through as given.
            setSql(GeraSql.retornaUpdate(getTabela(), parametros, condicao, getInicioTabela()));
            getBanco().executa(getSql());
            getBanco().fecharconexao();
        } else {
            throw new ErroException(processaErros());
        }

    }

    /**
     * Wraps each message in a paragraph tag, in list order. For example, ["Nome vazio", "Data
     * inválida"] gives "<p>Nome vazio</p><p>Data inválida</p>", and an empty list gives "".
     */
    public String processaErros() {
        int i;
        StringBuilder mensagem = new StringBuilder();
        for (i = 0; i < getErros().size(); i++) {
            mensagem.append("<p>");
            mensagem.append(getErros().get(i));
            mensagem.append("</p>");
        }

        return mensagem.toString();
    }

    public void excluir(List<Campo> condicao) throws ErroException, SQLException, IOException {
        setaParametros();
        // An empty condition list is refused before any SQL is built, so this method never
        // produces a DELETE without a condition.
        if (condicao.isEmpty()) {
            throw new ErroException("Você não informou nenuma condição de exclusão!");
        } else {
            setSql(GeraSql.retornaDelete(getTabela(), condicao, getInicioTabela()));
            getBanco().executa(getSql());
            getBanco().fecharconexao();
        }

    }

    public String getTabela() {
        return tabela;
    }

    public void setTabela(String aTabela) {
        tabela = aTabela;
    }

    public String getView() {
        return view;
    }

    public void setView(String aView) {
        view = aView;
    }

    public String getInicioTabela() {
        return inicioTabela;
    }

    public void setInicioTabela(String aInicioTabela) {
        inicioTabela = aInicioTabela;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String aSql) {
        sql = aSql;
    }

    public Conexao getBanco() {
        return banco;
    }

    public List<String> getErros() {
        return erros;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up in
     * processaErros.
     */
    public void setErros(List<String> aErros) {
        erros = aErros;
    }

    public void iniErros() {
        erros = new ArrayList<>();
    }

    public String getRelatorio() {
        return relatorio;
    }

    public void setRelatorio(String aRelatorio) {
        relatorio = aRelatorio;
    }

}
