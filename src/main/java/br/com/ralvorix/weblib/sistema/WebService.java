/*
 * Abstract servlet base: GET and POST both go to processRequest, which runs the subclass's
 * executarAcao and shapes the response from its result. A non-empty returned path with no error
 * causes a redirect. An error message with no path is written as a JSON list holding one
 * RetornoErro. Exceptions escaping processRequest are logged rather than rethrown. The static
 * getters parse numeric request parameters and fall back to a default when parsing fails.
 */
package br.com.ralvorix.weblib.sistema;

import br.com.ralvorix.weblib.utilidades.ProcessaJSon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class WebService extends HttpServlet {

    protected abstract String executarAcao(HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Error text is built from the caught exception, one message per line. The page path stays
     * empty whenever executarAcao throws.
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ArrayList<RetornoErro> erros = new ArrayList<>();
        String msgErro = "";
        String pagina = "";
        ProcessaJSon pJson = new ProcessaJSon();
        try {
            pagina = executarAcao(request, response);
        } catch (ErroException e) {
            // Follows the getNextException links, so a chain built by ErroException.gerarException
            // contributes every message. Each link is cast to ErroException.
            for (ErroException e1 = e; e1 != null; e1 = (ErroException) e1.getNextException()) {
                msgErro += e1.getMessage() + "\n";

            }
        } catch (Exception e) {
            msgErro += e.getMessage() + "\n";
        } finally {
            // No error with an empty path sends nothing but still closes the writer.
            if (msgErro.length() == 0) {
                if (!pagina.equals("")) {
                    response.sendRedirect(pagina);
                }
            } else if (!pagina.equals("")) {
                ErroException.gerarServletException(erros);
            } else {
                erros.add(new RetornoErro(msgErro));
                
                // The JSON holds a single RetornoErro built from all the collected messages joined
                // by newlines.
                response.getWriter().println(pJson.toJSON(erros));
                
            }
            // Runs on every path, including after sendRedirect.
            response.getWriter().close();
        }

    }

    /**
     * Both ServletException and any other exception, IOException included, are only logged under a
     * fixed logger name, so the container sees the request end normally.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try {
            processRequest(request, response);
        } catch (ServletException e) {

            Logger.getLogger("WebService - Benevixlib")
                    .severe("Erro ao executar esta classe " + e.getMessage());
        } catch (Exception e) {

            Logger.getLogger("WebService - Benevixlib")
                    .severe("Erro ao executar esta classe " + e.getMessage());

        }
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try {
            processRequest(request, response);
        } catch (ServletException e) {

            Logger.getLogger("WebService - Benevixlib")
                    .severe("Erro ao executar esta classe " + e.getMessage());
        } catch (Exception e) {

            Logger.getLogger("WebService - Benevixlib")
                    .severe("Erro ao executar esta classe " + e.getMessage());

        }
    }

    /**
     * Returns -1 when the parameter is missing, not a number or outside the byte range; for
     * example, "300" gives -1 and "12" gives 12.
     */
    public static byte getByte(HttpServletRequest request, String requisicao) {
        byte valor = -1;
        try {
            valor = Byte.parseByte(request.getParameter(requisicao));
        } catch (NumberFormatException e) {
        }
        return valor;
    }

    /**
     * A missing or non-numeric parameter gives -1, so a real value of -1 cannot be told apart from
     * a failure.
     */
    public static long getLong(HttpServletRequest request, String requisicao) {
        long valor = -1L;
        try {
            valor = Long.parseLong(request.getParameter(requisicao));
        } catch (NumberFormatException e) {
        }
        return valor;
    }

    /**
     * Unlike getByte and getLong, the fallback here is 0; for example, "abc" gives 0.
     */
    public static int getInt(HttpServletRequest request, String requisicao) {
        int valor = 0;
        try {
            valor = Integer.parseInt(request.getParameter(requisicao));
        } catch (NumberFormatException e) {
        }
        return valor;
    }

    /**
     * Also catches NullPointerException, because Float.parseFloat throws it for a missing
     * parameter, whereas the integer parsers throw NumberFormatException. The fallback is 0.
     */
    public static float getFloat(HttpServletRequest request, String requisicao) {
        float valor = 0;
        try {
            valor = Float.parseFloat(request.getParameter(requisicao));
        } catch (NumberFormatException | NullPointerException e) {
        }
        return valor;
    }
}
