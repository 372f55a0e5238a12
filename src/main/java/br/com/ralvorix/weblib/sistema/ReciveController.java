/*
 * Static helper that filters a request's parameters against a table's field list. It builds Campo
 * objects that carry the submitted value together with the matched field's type and nullability
 * code. Fields named in an exclusion list are left out.
 */
package br.com.ralvorix.weblib.sistema;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.enuns.TrataBoleanoEnum;
import br.com.ralvorix.weblib.persistencia.Campo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ReciveController {

    private ReciveController() {
//impede a instanciação da classe
    }

    /**
     * Results follow the order of getParameterNames, and only the first value of each parameter is
     * read. Matching uses the bare parameter name, but the stored Campo name is inicial plus that
     * name; with inicial "c." and parameter "nome", the result is named "c.nome".
     */
    public static List<Campo> voltaParametrosTela(HttpServletRequest request, String inicial, List<Campo> camposTabela, List<Campo> excluirCampos) {
        int i;
        List<Campo> camposSelecionado = new ArrayList<>();
        Enumeration parametros;
        String nomeParam;
        String valor;
        boolean achou;
        int tipoCampo = -1;
        int campoNulo = -1;
        boolean excluirCmp = false;
        parametros = request.getParameterNames();
        while (parametros.hasMoreElements()) {
            achou = false;
            nomeParam = (String) parametros.nextElement();
            valor = request.getParameter(nomeParam);
            excluirCmp = validaExclusaoCampo(excluirCampos, nomeParam);
            // The loop does not stop at the first match. If camposTabela lists a name twice, the
            // type and nullability come from the last entry.
            for (i = 0; i < camposTabela.size(); i++) {
                if (nomeParam.equals(camposTabela.get(i).getNomeCampo())) {
                    achou = true;
                    // A boolean field becomes the number of TrataBoleanoEnum.SIM when its value is
                    // "on" in any letter case, and of NAO for any other text. A browser checkbox
                    // sends "on" when it is checked.
                    if (camposTabela.get(i).getTipocampo() == TipoCampoEnum.BOOLEAN.getValor()) {
                        if (valor.equalsIgnoreCase("on")) {

                            valor = Integer.toString(TrataBoleanoEnum.SIM.getValor());
                        } else {
                            valor = Integer.toString(TrataBoleanoEnum.NAO.getValor());
                        }
                    }
                    tipoCampo = camposTabela.get(i).getTipocampo();
                    campoNulo = camposTabela.get(i).getCampoNulo();
                }
            }

            if (achou && !excluirCmp) {
                camposSelecionado.add(new Campo(inicial + nomeParam, valor, tipoCampo, campoNulo));
            }
        }
        return camposSelecionado;
    }

    /**
     * Compares exact, case-sensitive names and returns true if any entry matches. An empty
     * exclusion list excludes nothing.
     */
    private static boolean validaExclusaoCampo(List<Campo> excluirCampos, String nomeParam) {
        int i;
        boolean excluirCmp = false;
        for (i = 0; i < excluirCampos.size(); i++) {
            if (excluirCampos.get(i).getNomeCampo().equals(nomeParam)) {
                excluirCmp = true;
            }
        }

        return excluirCmp;
    }

}
