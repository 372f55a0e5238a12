package br.com.ralvorix.weblib.persistencia;

import br.com.ralvorix.weblib.enuns.AmbienteSistemaEnum;
import br.com.ralvorix.weblib.sistema.ConfiguracaoBanco;
import br.com.ralvorix.weblib.sistema.ErroException;
import br.com.ralvorix.weblib.utilidades.Log;
import br.com.ralvorix.weblib.utilidades.ProcessaJSon;
import br.com.ralvorix.weblib.utilidades.UtilSistema;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Conexao {

  private String database = "";

  private Connection conn = null;

  private ResultSet rs = null;

  private Statement smt = null;

  private static ProcessaJSon processaJson = new ProcessaJSon();

  private static volatile Conexao conexao = null;

  private static final String JDBC_SQLSERVER = "jdbc:sqlserver://";

  private static final String JDBC_COMPLEMENTO = ";databaseName=";

  private static final String ARQSISTEMA = "sistema.json";


  private Conexao() {
    // OoM-Ignore: Inicialização vazia
  }
  
  /**
   * Método que conecta com banco de dados, de acordo com o ambiente informado no arquivo de configurações.
   * 
   * @return Instância de Connection
   * @throws ErroException, IOException - Lança o erro se o driver não carregar ou a conexão falhar
   */

  private Connection getConexao() throws ErroException, IOException {
    try {
      Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
      String ambiente = UtilSistema.pegaAmbiente();
      
      /**
       * Leitura do arquivo de configuração
       */
      ConfiguracaoBanco configuracaoBanco = new ConfiguracaoBanco();
      configuracaoBanco = processaJson.toOBJ(processaJson.lerArquivoResource(ARQSISTEMA), configuracaoBanco);
      if (ambiente.equals(AmbienteSistemaEnum.LOCAL.toString())) {
        setConn(DriverManager
            .getConnection(new StringBuilder(JDBC_SQLSERVER).append(configuracaoBanco.getTeste().getIp()).append(":")
                .append(configuracaoBanco.getTeste().getPorta()).append(JDBC_COMPLEMENTO).append(getDatabase())
                .toString(), configuracaoBanco.getTeste().getUsuario(), configuracaoBanco.getTeste().getPassword()));
      }

      if (ambiente.equals(AmbienteSistemaEnum.TESTE.toString())) {
        setConn(DriverManager
            .getConnection(new StringBuilder(JDBC_SQLSERVER).append(configuracaoBanco.getTeste().getIp()).append(":")
                .append(configuracaoBanco.getTeste().getPorta()).append(JDBC_COMPLEMENTO).append(getDatabase())
                .toString(), configuracaoBanco.getTeste().getUsuario(), configuracaoBanco.getTeste().getPassword()));
      }

      if (ambiente.equals(AmbienteSistemaEnum.HOMOLOGACAO.toString())) {
        setConn(DriverManager.getConnection(
            new StringBuilder(JDBC_SQLSERVER).append(configuracaoBanco.getHomologacao().getIp()).append(":")
                .append(configuracaoBanco.getHomologacao().getPorta()).append(JDBC_COMPLEMENTO)
                .append(getDatabase()).toString(),
            configuracaoBanco.getHomologacao().getUsuario(), configuracaoBanco.getHomologacao().getPassword()));
      }

      if (ambiente.equals(AmbienteSistemaEnum.PRODUCAO.toString())) {
        setConn(DriverManager.getConnection(
            new StringBuilder(JDBC_SQLSERVER).append(configuracaoBanco.getProducao().getIp()).append(":")
                .append(configuracaoBanco.getProducao().getPorta()).append(JDBC_COMPLEMENTO)
                .append(getDatabase()).toString(),
            configuracaoBanco.getProducao().getUsuario(), configuracaoBanco.getProducao().getPassword()));
      }
      return getConn();
    } catch (ClassNotFoundException e) {
      Log.registraLog(Conexao.class, "Erro ao carregar o drive do banco " + e.getMessage(), e);
      throw new ErroException("Erro ao carregar o drive do banco " + e.getMessage());
    } catch (SQLException e) {
      Log.registraLog(Conexao.class, "Erro ao conectar no banco " + e.getMessage(), e);
      throw new ErroException("Erro ao conectar no banco " + e.getMessage());
    }

  }
  
  /**
   * Método que faz consultas no banco de dados.
   * 
   * @param sql Consulta a ser executada
   * @throws ErroException, IOException - Lança o erro se houver
   */
  
  public void consulta(String sql) throws ErroException, IOException {
    setConn(getConexao());
    try {
      setSmt(getConn().createStatement());
      setRs(getSmt().executeQuery(sql));
    } catch (SQLException e) {
      Log.registraLog(Conexao.class, "MENS : um erro foi gerado " + e.getMessage(), e);
      fecharconexao();
      throw new ErroException("MENS : um erro foi gerado " + e.getMessage());
    }

  }
  
  /**
   * Método que executa queries SQL no banco.
   * 
   * @param sql Comando a ser executado
   * @throws ErroException, IOException, SQLException - Lança o erro se houver
   */

  public void executa(String sql) throws ErroException, SQLException, IOException {
    setConn(getConexao());
    try {
      setSmt(getConn().createStatement());
      getConn().setAutoCommit(false);
      getSmt().executeUpdate(sql);
      getConn().commit();
    } catch (SQLException e) {
      getConn().rollback();
      getConn().close();
      Log.registraLog(Conexao.class, "Erro ao executar query " + e.getMessage(), e);
      throw new ErroException("Erro ao executar query " + e.getMessage());
    }

  }
  
  /**
   * Método para fechar a conexão com o banco.
   * 
   * @throws ErroException Lança o erro se houver falha ao fechar
   */

  public void fecharconexao() throws ErroException {
    try {
      getSmt().close();
      getConn().close();
    } catch (SQLException e) {
      Log.registraLog(Conexao.class, "MENS : Erro ao fechar a conexão " + e.getMessage(), e);
      throw new ErroException("MENS : Erro ao fechar a conexão " + e.getMessage());
    }

  }
  
  /**
   * Método que retorna uma nova instância da classe.
   * 
   * @return Nova instância de Conexao
   */

  public static Conexao getInstance() {
    conexao = new Conexao();
    return conexao;
  }
  
  /**
   * Método para retornar o conteúdo da variável database.
   * 
   * @return Conteúdo da variavel 
   */

  public String getDatabase() {
    return database;
  }
  
  /**
   * Método para ajustar o valor da variável database
   * 
   * @param database Atribui o valor passado a variavel
   * 
   */
  public void setDatabase(String database) {
    this.database = database;
  }

  public ResultSet getRs() {
    return rs;
  }

  public void setRs(ResultSet rs) {
    this.rs = rs;
  }

  public Statement getSmt() {
    return smt;
  }

  public void setSmt(Statement smt) {
    this.smt = smt;
  }

  public Connection getConn() {
    return conn;
  }

  public void setConn(Connection aConn) {
    conn = aConn;
  }

}
