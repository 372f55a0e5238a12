/*
 * Starts the full example through its main method and talks to it over HTTP. Inserts, validation
 * errors, update, filtered listing and delete are checked against the exact JSON returned. The
 * tests run in sequence on one table, so each expected answer depends on the steps before it.
 */
package motos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * O exemplo iniciado pelo seu main, usado por HTTP como nas linhas curl do README.
 */
class ExemploMotosTest {

    @BeforeAll
    static void iniciaExemplo() throws Exception {
        // main blocks in join, so it runs on its own thread. Daemon status lets the JVM exit when
        // the tests end.
        Thread exemplo = new Thread(() -> {
            try {
                ExemploMotos.main(new String[0]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        exemplo.setDaemon(true);
        exemplo.start();
        // Polls port 8080 every 200 ms, up to 150 times (about 30 seconds), and returns at the
        // first successful connection.
        for (int tentativa = 0; tentativa < 150; tentativa++) {
            try (Socket socket = new Socket("localhost", 8080)) {
                return;
            } catch (IOException e) {
                Thread.sleep(200);
            }
        }
    }

    private static String envia(String parametros) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL("http://localhost:8080/motos").openConnection();
        // Enabling output makes HttpURLConnection send a POST with the parameters as the body.
        conexao.setDoOutput(true);
        conexao.getOutputStream().write(parametros.getBytes(StandardCharsets.UTF_8));
        try (InputStream resposta = conexao.getInputStream(); Scanner leitor = new Scanner(resposta, "UTF-8")) {
            // The \A delimiter makes one token of the whole body, and an empty body gives "".
            return leitor.useDelimiter("\\A").hasNext() ? leitor.next().trim() : "";
        }
    }

    @Test
    void cadastroDeMotosPorHttp() throws Exception {
        // Codes 1 and 2 assume an empty moto table when this test starts.
        assertEquals("1", envia("acao=inserir&codigo=&fabricante=Honda&cilindro=150"));
        assertEquals("2", envia("acao=inserir&codigo=&fabricante=Yamaha&cilindro=250"));
        assertEquals("[{\"mensagem\":\"\\u003cp\\u003eInforme o fabricante\\u003c/p\\u003e\\n\"}]",
                envia("acao=inserir&codigo=&fabricante=&cilindro=125"));
        // alterar answers with a redirect to the listing, and HttpURLConnection follows it, so the
        // response is the list. Code 1 is now Suzuki 125.
        assertEquals("[{\"cilindro\":125,\"fabricante\":\"Suzuki\"},{\"cilindro\":250,\"fabricante\":\"Yamaha\"}]",
                envia("acao=alterar&codigo=1&fabricante=Suzuki&cilindro=125"));
        // fabricante=Yam matches by substring and finds only Yamaha.
        assertEquals("[{\"cilindro\":250,\"fabricante\":\"Yamaha\"}]", envia("acao=listar&fabricante=Yam"));
        // Deleting code 2 redirects to the listing, which now holds only Suzuki.
        assertEquals("[{\"cilindro\":125,\"fabricante\":\"Suzuki\"}]", envia("acao=excluir&codigo=2"));
    }
}
