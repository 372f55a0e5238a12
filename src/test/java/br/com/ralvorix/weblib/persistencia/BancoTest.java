/*
 * Runs Conexao and the movement base class, through MotoMovimento, against the H2 server started
 * by ExemploMotos.iniciaBanco. The tests cover choosing a database per Conexao instance, executing
 * and querying, wrapping errors, and insert, update and delete with the mot_ prefix. They also
 * check concurrent inserts and the refusal of bad input. Two helpers build mock requests from
 * name/value pairs and turn query results into text that is easy to compare.
 */
package br.com.ralvorix.weblib.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.sistema.ErroException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import motos.ExemploMotos;
import motos.MotoMovimento;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Conexao e MovimentoBancoAbastract (pela MotoMovimento do exemplo) contra o servidor H2 que faz as vezes do SQL
 * Server (stubs/), iniciado pelo exemplo na porta do bloco teste do sistema.json.
 */
class BancoTest {

    /**
     * Creates the moto table once before any test, so each test relies on the H2 server being up.
     */
    @BeforeAll
    static void iniciaBanco() throws Exception {
        ExemploMotos.iniciaBanco();
    }

    /**
     * Takes names and values in turn, so ("codigo", "", "fabricante", "Honda") gives two
     * parameters. An odd count runs past the array end.
     */
    private static HttpServletRequest requisicao(String... nomesEValores) {
        Map<String, String> parametros = new LinkedHashMap<>();
        for (int i = 0; i < nomesEValores.length; i += 2) {
            parametros.put(nomesEValores[i], nomesEValores[i + 1]);
        }
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getParameterNames()).thenReturn(Collections.enumeration(parametros.keySet()));
        // Any name not given answers null, like a real request without that parameter.
        when(request.getParameter(anyString())).thenAnswer(i -> parametros.get(i.getArgument(0)));
        return request;
    }

    /**
     * Turns the first two columns of each row into "a b;", so one row (1, Ana) gives "1 Ana;". It
     * closes the connection after reading.
     */
    private static String linhas(String database, String sql) throws Exception {
        Conexao banco = Conexao.getInstance();
        banco.setDatabase(database);
        banco.consulta(sql);
        StringBuilder linhas = new StringBuilder();
        for (ResultSet rs = banco.getRs(); rs.next();) {
            linhas.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(';');
        }
        banco.fecharconexao();
        return linhas.toString();
    }

    @Test
    void executaEConsultaNoBancoDaInstancia() throws Exception {
        Conexao banco = Conexao.getInstance();
        banco.setDatabase("pessoas");
        banco.executa("CREATE TABLE pessoa (pes_codigo INT, pes_nome VARCHAR(40))");
        banco.executa("INSERT INTO pessoa VALUES (1, 'Ana')");
        // A separate instance pointed at another database must not change banco, which still finds
        // the pessoa table below.
        Conexao.getInstance().setDatabase("outro");
        banco.consulta("SELECT pes_codigo, pes_nome FROM pessoa");
        assertTrue(banco.getRs().next());
        assertEquals("Ana", banco.getRs().getString("pes_nome"));
        assertFalse(banco.getRs().next());
        Conexao outra = Conexao.getInstance();
        outra.setDatabase("pessoas");
        outra.consulta("SELECT pes_nome FROM pessoa");
        // Closing banco while outra has an open result set checks that the two instances do not
        // share a connection.
        banco.fecharconexao();
        assertTrue(outra.getRs().next());
        outra.fecharconexao();

        // Three values for a two-column table fail, and the failure arrives as ErroException with
        // the fixed prefix. The table still holds only Ana afterwards.
        ErroException erro = assertThrows(ErroException.class, () -> banco.executa("INSERT INTO pessoa VALUES ('x', 'y', 'z')"));
        assertTrue(erro.getMessage().startsWith("Erro ao executar query "));
        assertEquals("1 Ana;", linhas("pessoas", "SELECT pes_codigo, pes_nome FROM pessoa"));
    }

    @Test
    void ambienteSemServidorNaoConecta() {
        // PRODUCAO points at an environment with no server here, so connecting must fail. The
        // finally block clears the property so later tests go back to the local H2.
        System.setProperty("ambiente", "PRODUCAO");
        try {
            ErroException erro = assertThrows(ErroException.class, () -> linhas("motos", "SELECT * FROM moto"));
            assertTrue(erro.getMessage().contains("Erro ao conectar no banco "), erro.getMessage());
        } finally {
            System.clearProperty("ambiente");
        }
    }

    @Test
    void insereAlteraEExcluiComPrefixo() throws Exception {
        MotoMovimento moto = new MotoMovimento();
        // Expects codes 1 and 2, so it assumes nothing was inserted into moto earlier in this run.
        assertEquals(1, moto.inserir(requisicao("codigo", "", "fabricante", "Honda", "cilindro", "150"), Collections.<Campo>emptyList()));
        assertEquals(2, moto.inserir(requisicao("codigo", "", "fabricante", "Yamaha", "cilindro", "250"), Collections.<Campo>emptyList()));

        List<Campo> codigo1 = Collections.singletonList(new Campo("codigo", "1", TipoCampoEnum.GERACODIGO.getValor(), 0));
        moto.alterar(requisicao("codigo", "1", "fabricante", "Suzuki", "cilindro", "125"), codigo1,
                Collections.singletonList(new Campo("codigo", "")));
        // Ordered by mot_codigo, code 1 (now Suzuki 125) comes before code 2 (Yamaha 250).
        assertEquals("Suzuki 125;Yamaha 250;", linhas("motos", "SELECT mot_fabricante, mot_cilindro FROM moto ORDER BY mot_codigo"));

        moto.excluir(codigo1);
        assertEquals("2 Yamaha;", linhas("motos", "SELECT mot_codigo, mot_fabricante FROM moto"));
    }

    @Test
    void insercoesAoMesmoTempoNaoMisturamCodigosNemErros() throws Exception {
        // Forty inserts on eight threads, each with its own MotoMovimento. When i is a multiple of
        // 4 (0, 4, ..., 36) fabricante is empty, so 10 fail validation and 30 must succeed.
        ExecutorService tarefas = Executors.newFixedThreadPool(8);
        List<Future<String>> respostas = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            String fabricante = i % 4 == 0 ? "" : "Fab" + i;
            HttpServletRequest request = requisicao("codigo", "", "fabricante", fabricante, "cilindro", "100");
            respostas.add(tarefas.submit(() -> {
                try {
                    // A success answers "code fabricante;", for example "7 Fab5;". A failure
                    // answers the error message, so results can be told apart below.
                    return new MotoMovimento().inserir(request, Collections.<Campo>emptyList()) + " " + fabricante + ";";
                } catch (ErroException e) {
                    return e.getMessage();
                }
            }));
        }
        Map<Integer, String> inseridas = new TreeMap<>();
        for (Future<String> resposta : respostas) {
            String texto = resposta.get(30, TimeUnit.SECONDS);
            if (!texto.equals("<p>Informe o fabricante</p>")) {
                // Keyed by the returned code, so two inserts that got the same code would
                // overwrite each other and the size check would fail.
                inseridas.put(Integer.valueOf(texto.split(" ")[0]), texto);
            }
        }
        tarefas.shutdown();
        assertEquals(30, inseridas.size());
        // The TreeMap iterates in code order, so its joined values must equal the Fab rows read
        // back by mot_codigo. This proves that each returned code belongs to the row with that
        // fabricante.
        assertEquals(String.join("", inseridas.values()),
                linhas("motos", "SELECT mot_codigo, mot_fabricante FROM moto WHERE mot_fabricante LIKE 'Fab%' ORDER BY mot_codigo"));
        // Deletes the rows added here by the fabricante condition Fab.
        new MotoMovimento().excluir(Collections.singletonList(new Campo("fabricante", "Fab", TipoCampoEnum.ALFANUMERICO.getValor(), 0)));
    }

    @Test
    void recusaExclusaoSemCondicaoEDadosInvalidos() {
        MotoMovimento moto = new MotoMovimento();
        // An empty condition list is refused with a fixed message instead of issuing an
        // unrestricted delete.
        ErroException erro = assertThrows(ErroException.class, () -> moto.excluir(Collections.<Campo>emptyList()));
        assertEquals("Você não informou nenuma condição de exclusão!", erro.getMessage());
        erro = assertThrows(ErroException.class,
                () -> moto.inserir(requisicao("codigo", "", "fabricante", "", "cilindro", "150"), Collections.<Campo>emptyList()));
        // The validaDados message comes back wrapped in p tags.
        assertEquals("<p>Informe o fabricante</p>", erro.getMessage());
    }
}
