/*
 * Shows how a list of messages becomes a chain of ErroException, either thrown directly or wrapped
 * as the root cause of a ServletException, and that an empty list throws nothing.
 */
package br.com.ralvorix.weblib.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;

class ErroExceptionTest {

    private final ArrayList<String> erros = new ArrayList<>(Arrays.asList("um", "dois", "tres"));

    @Test
    void listaViraCadeiaDeErros() {
        // The first message is the thrown one, and each later message hangs off the previous
        // exception through getNextException.
        ErroException erro = assertThrows(ErroException.class, () -> ErroException.gerarException(erros));
        assertEquals("um", erro.getMessage());
        assertEquals("tres", erro.getNextException().getNextException().getMessage());

        // The servlet variant carries the same chain as the ServletException's root cause.
        ServletException servlet = assertThrows(ServletException.class, () -> ErroException.gerarServletException(erros));
        ErroException causa = (ErroException) servlet.getRootCause();
        assertEquals("um", causa.getMessage());
        assertEquals("dois", causa.getNextException().getMessage());
    }

    @Test
    void listaVaziaNaoGeraErro() throws Exception {
        // With no messages, neither method throws, so callers can pass an error list unchecked.
        ErroException.gerarException(new ArrayList<>());
        ErroException.gerarServletException(new ArrayList<>());
    }
}
