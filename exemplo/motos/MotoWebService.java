/*
 * Serves /motos and picks the operation from the acao parameter. inserir prints the generated
 * code. alterar and excluir return the listing address, which WebService turns into a redirect.
 * Any other acao, including none, lists rows filtered by the request parameters.
 */
package motos;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.persistencia.Campo;
import br.com.ralvorix.weblib.sistema.ReciveController;
import br.com.ralvorix.weblib.sistema.WebService;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servico das motos: o parametro "acao" escolhe inserir, alterar, excluir ou listar (o padrao).
 */
public class MotoWebService extends WebService {

    /**
     * Non-empty return value of executarAcao, used by WebService as the redirect target after a
     * change.
     */
    private static final String LISTA = "motos?acao=listar";

    @Override
    protected String executarAcao(HttpServletRequest request, HttpServletResponse response) throws Exception {
        MotoMovimento moto = new MotoMovimento();
        String acao = request.getParameter("acao");
        // WHERE condition built from the request's codigo and shared by alterar and excluir.
        List<Campo> codigo = Collections.singletonList(
                new Campo("codigo", request.getParameter("codigo"), TipoCampoEnum.GERACODIGO.getValor(), 0));
        if ("inserir".equals(acao)) {
            response.getWriter().print(moto.inserir(request, Collections.<Campo>emptyList()));
        } else if ("alterar".equals(acao)) {
            moto.alterar(request, codigo, Collections.singletonList(new Campo("codigo", "")));
            return LISTA;
        } else if ("excluir".equals(acao)) {
            moto.excluir(codigo);
            return LISTA;
        } else {
            // The empty prefix keeps the read fields named as in mapaCampos, and find adds mot_. A
            // text field becomes a substring match, so fabricante=Yam finds Yamaha.
            response.getWriter().print(moto.find(ReciveController.voltaParametrosTela(request, "", moto.mapaCampos(),
                    Collections.<Campo>emptyList())));
        }
        // Empty return means no redirect, so what was printed to the writer is the response.
        return "";
    }
}
