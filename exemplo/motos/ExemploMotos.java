package motos;

import br.com.ralvorix.weblib.persistencia.Conexao;
import br.com.ralvorix.weblib.sistema.ConfiguracaoBanco;
import br.com.ralvorix.weblib.utilidades.ProcessaJSon;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Inicia o exemplo: o servidor H2 que faz as vezes do SQL Server (stubs/) na porta do bloco teste do sistema.json,
 * a tabela de exemplo/moto.sql e o servico em http://localhost:8080/motos.
 */
public class ExemploMotos {

    public static void main(String[] args) throws Exception {
        iniciaBanco();
        Server servidor = new Server(8080);
        ServletContextHandler contexto = new ServletContextHandler();
        contexto.addServlet(MotoWebService.class, "/motos");
        servidor.setHandler(contexto);
        servidor.start();
        servidor.join();
    }

    /**
     * Inicia o servidor H2 na porta do bloco teste do sistema.json e cria nele a tabela moto.
     *
     * @throws Exception Erro ao iniciar o servidor ou criar a tabela
     */
    public static void iniciaBanco() throws Exception {
        ProcessaJSon json = new ProcessaJSon();
        ConfiguracaoBanco configuracao = json.toOBJ(json.lerArquivoResource("sistema.json"), new ConfiguracaoBanco());
        org.h2.tools.Server.createTcpServer("-tcpPort", String.valueOf(configuracao.getTeste().getPorta()),
                "-ifNotExists").start();
        Conexao banco = Conexao.getInstance();
        banco.setDatabase("motos");
        banco.executa(new String(Files.readAllBytes(Paths.get("exemplo", "moto.sql")), StandardCharsets.UTF_8));
        banco.fecharconexao();
    }
}
