/*
 * Drives WebService through a small subclass whose executarAcao redirects, prints its own output,
 * throws an ErroException chain or throws another exception. The tests check redirect versus
 * direct output and the JSON error list written for each failure. They also check the numeric
 * parameter readers and their fallback values. The response writer is backed by a StringWriter, so
 * everything the service writes can be compared as text.
 */
package br.com.ralvorix.weblib.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WebServiceTest {

    /**
     * Fresh mocks per test, since JUnit creates a new instance for each test method. Unstubbed
     * getParameter calls return null.
     */
    private final HttpServletRequest request = mock(HttpServletRequest.class);
    private final HttpServletResponse response = mock(HttpServletResponse.class);
    private final StringWriter saida = new StringWriter();

    /**
     * Servico de teste: o parametro "acao" escolhe entre pagina, erro e saida propria.
     */
    static class ServicoTeste extends WebService {
        /**
         * Each branch ends the method: a page name, an error chain, a plain exception, or direct
         * output with an empty return.
         */
        @Override
        protected String executarAcao(HttpServletRequest request, HttpServletResponse response) throws Exception {
            if (request.getParameter("acao").equals("pagina")) {
                return "lista.html";
            }
            if (request.getParameter("acao").equals("erro")) {
                ErroException.gerarException(new ArrayList<>(Arrays.asList("primeiro", "segundo")));
            }
            if (request.getParameter("acao").equals("falha")) {
                throw new IllegalStateException("falhou");
            }
            response.getWriter().print("propria");
            return "";
        }
    }

    @BeforeEach
    void preparaSaida() throws IOException {
        // PrintWriter over a Writer adds no buffer, so text printed during doGet or doPost is
        // already in saida when checked.
        when(response.getWriter()).thenReturn(new PrintWriter(saida));
    }

    @Test
    void paginaRetornadaRedireciona() throws Exception {
        when(request.getParameter("acao")).thenReturn("pagina");
        new ServicoTeste().doGet(request, response);
        // A non-empty return from executarAcao becomes sendRedirect, and nothing is written to the
        // body.
        verify(response).sendRedirect("lista.html");
        assertEquals("", saida.toString());
    }

    @Test
    void semPaginaFicaASaidaDaAcao() throws Exception {
        when(request.getParameter("acao")).thenReturn("saida");
        new ServicoTeste().doPost(request, response);
        // An empty return means no redirect, so only the action's own output reaches the body.
        verify(response, never()).sendRedirect(anyString());
        assertEquals("propria", saida.toString());
    }

    @Test
    void cadeiaDeErrosViraListaJson() throws Exception {
        when(request.getParameter("acao")).thenReturn("erro");
        new ServicoTeste().doPost(request, response);
        // The two chained messages become a single entry, each followed by a newline, inside a
        // JSON list.
        assertEquals("[{\"mensagem\":\"primeiro\\nsegundo\\n\"}]", saida.toString().trim());
    }

    @Test
    void outraExcecaoTambemViraListaJson() throws Exception {
        when(request.getParameter("acao")).thenReturn("falha");
        new ServicoTeste().doGet(request, response);
        // An exception that is not ErroException gets the same shape: one entry with its message
        // and a newline.
        assertEquals("[{\"mensagem\":\"falhou\\n\"}]", saida.toString().trim());
    }

    @Test
    void numerosDaRequisicaoOuOPadrao() {
        when(request.getParameter("numero")).thenReturn("12");
        when(request.getParameter("texto")).thenReturn("doze");
        // For "12" all four readers give 12. For non-numeric text getByte and getLong fall back to
        // -1 while getInt and getFloat fall back to 0, and a missing parameter also gives 0 for
        // getFloat.
        assertEquals(12, WebService.getByte(request, "numero"));
        assertEquals(12L, WebService.getLong(request, "numero"));
        assertEquals(12, WebService.getInt(request, "numero"));
        assertEquals(12f, WebService.getFloat(request, "numero"));
        assertEquals(-1, WebService.getByte(request, "texto"));
        assertEquals(-1L, WebService.getLong(request, "texto"));
        assertEquals(0, WebService.getInt(request, "texto"));
        assertEquals(0f, WebService.getFloat(request, "texto"));
        assertEquals(0f, WebService.getFloat(request, "ausente"));
    }
}
