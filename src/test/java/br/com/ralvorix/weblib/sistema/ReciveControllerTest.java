/*
 * Feeds a mocked form through ReciveController.voltaParametrosTela and checks which Campo objects
 * come out. It checks their prefixed names and values, the type codes, and the fourth constructor
 * argument, shown as getCampoNulo.
 */
package br.com.ralvorix.weblib.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.persistencia.Campo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class ReciveControllerTest {

    @Test
    void parametrosDoMapaViramCampos() {
        Map<String, String> formulario = new LinkedHashMap<>();
        formulario.put("codigo", "7");
        formulario.put("fabricante", "Honda");
        formulario.put("ativo", "on");
        formulario.put("promocao", "sim");
        formulario.put("acao", "inserir");
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getParameterNames()).thenReturn(Collections.enumeration(formulario.keySet()));
        when(request.getParameter(anyString())).thenAnswer(i -> formulario.get(i.getArgument(0)));
        // fabricante gets 1 as its fourth argument, which comes back through getCampoNulo in the
        // assertion.
        List<Campo> mapa = Arrays.asList(new Campo("codigo", "", TipoCampoEnum.GERACODIGO.getValor(), 0),
                new Campo("fabricante", "", TipoCampoEnum.ALFANUMERICO.getValor(), 1),
                new Campo("ativo", "", TipoCampoEnum.BOOLEAN.getValor(), 0),
                new Campo("promocao", "", TipoCampoEnum.BOOLEAN.getValor(), 0));

        List<String> lidos = new ArrayList<>();
        // The prefix is mot_, and codigo is passed as the field to leave out.
        for (Campo campo : ReciveController.voltaParametrosTela(request, "mot_", mapa,
                Collections.singletonList(new Campo("codigo", "")))) {
            lidos.add(campo.getNomeCampo() + "=" + campo.getValorCampo() + "/" + campo.getTipocampo() + "/" + campo.getCampoNulo());
        }
        // codigo is dropped by the exclusion list, and acao is dropped because it is not in the
        // map. BOOLEAN turns "on" into 1 and "sim" into 0. The type codes are 4 for ALFANUMERICO
        // and 3 for BOOLEAN.
        assertEquals(Arrays.asList("mot_fabricante=Honda/4/1", "mot_ativo=1/3/0", "mot_promocao=0/3/0"), lidos);
    }
}
