/*
 * Covers the small helpers: cutting text to a length, half-up rounding at a decimal place,
 * cleaning text for screen and database, reading the ambiente property with its default, and the
 * level, message and exception that Log writes.
 */
package br.com.ralvorix.weblib.utilidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class UtilidadesTest {

    @Test
    void abreviaPeloTamanho() {
        // Text longer than the limit is cut, shorter text is kept, and both null and the text
        // "null" give "".
        assertEquals("Jan", TrataAbreviacao.abreviaString("Janeiro", 3));
        assertEquals("Jan", TrataAbreviacao.abreviaString("Jan", 5));
        assertEquals("", TrataAbreviacao.abreviaString(null, 3));
        assertEquals("", TrataAbreviacao.abreviaString("null", 3));
    }

    @Test
    void arredondaMetadeParaCima() {
        assertEquals(2.68, TrataValores.arredondaDecimal(2, 2.675));
        // A negative place count rounds to hundreds, so 1250 goes half up to 1300.
        assertEquals(1300.0, TrataValores.arredondaDecimal(-2, 1250));
    }

    @Test
    void trataTextosParaTelaEBanco() {
        // Newline, carriage return, tab, double quote and apostrophe each become a space.
        assertEquals("a b c d e f", UtilSistema.trataTextArea("a\nb\rc\td\"e'f"));
        // The database variant replaces only the apostrophe and keeps double quotes and newlines.
        assertEquals("it s \"x\"\n", UtilSistema.trataTextAreaTOBanco("it's \"x\"\n"));
        // Null and empty both become a single space, and other text is unchanged.
        assertEquals(" ", UtilSistema.validadados(null));
        assertEquals(" ", UtilSistema.validadados(""));
        assertEquals("abc", UtilSistema.validadados("abc"));
    }

    @Test
    void ambienteDaPropriedadeOuLocal() {
        System.clearProperty("ambiente");
        // With the property cleared, the environment defaults to LOCAL.
        assertEquals("LOCAL", UtilSistema.pegaAmbiente());
        System.setProperty("ambiente", "PRODUCAO");
        try {
            assertEquals("PRODUCAO", UtilSistema.pegaAmbiente());
        } finally {
            System.clearProperty("ambiente");
        }
    }

    @Test
    void registraLogNaClasse() {
        List<LogRecord> registros = new ArrayList<>();
        // Collects the records sent to the logger named after this class, so the record that
        // Log.registraLog writes can be inspected.
        Logger.getLogger(UtilidadesTest.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord registro) {
                registros.add(registro);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Exception erro = new Exception("falha");
        Log.registraLog(UtilidadesTest.class, "mensagem", erro);
        assertEquals(1, registros.size());
        // Logged at INFO, with the exception itself attached as the thrown object.
        assertEquals(Level.INFO, registros.get(0).getLevel());
        assertEquals("mensagem", registros.get(0).getMessage());
        assertSame(erro, registros.get(0).getThrown());
    }
}
