/*
 * Checks ProcessaJSon in both directions between objects and JSON text, from a String or a Reader.
 * It also reads JSON from a file on disk or from a classpath resource and checks the error raised
 * for a missing file.
 */
package br.com.ralvorix.weblib.utilidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.ralvorix.weblib.sistema.ConfiguracaoBanco;
import br.com.ralvorix.weblib.sistema.ErroException;
import br.com.ralvorix.weblib.teste.Moto;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessaJSonTest {

    private final ProcessaJSon json = new ProcessaJSon();

    @Test
    void objetoVaiEVoltaPorTextoEReader() throws Exception {
        Moto moto = new Moto();
        moto.setCilindro(150);
        moto.setFabricante("Honda");
        String texto = json.toJSON(moto);
        // Exact text with no spaces, so any change to field order or spacing fails here.
        assertEquals("{\"cilindro\":150,\"fabricante\":\"Honda\"}", texto);
        assertEquals("Honda", json.toOBJ(texto, new Moto()).getFabricante());
        // The Reader overload must give the same object as the String one.
        assertEquals(150, json.toOBJ(new StringReader(texto), new Moto()).getCilindro());
    }

    @Test
    void leArquivoEResourceOuAcusaErro(@TempDir Path pasta) throws Exception {
        // The file is written as UTF-8 with accented characters, and they must come back intact.
        Path arquivo = Files.write(pasta.resolve("moto.json"), "{\"fabricante\":\"Agrale Ção\"}".getBytes("UTF-8"));
        assertEquals("Agrale Ção", json.toOBJ(json.lerArquivoJson(arquivo.toString()), new Moto()).getFabricante());
        ErroException erro = assertThrows(ErroException.class,
                () -> json.lerArquivoJson(pasta.resolve("falta.json").toString()));
        // A missing file is reported as ErroException with a fixed prefix instead of an I/O
        // exception.
        assertTrue(erro.getMessage().startsWith("Erro na leitura do arquivo "));
        // sistema.json is read from the classpath, and its teste block points at localhost.
        assertEquals("localhost", json.toOBJ(json.lerArquivoResource("sistema.json"), new ConfiguracaoBanco()).getTeste().getIp());
    }
}
