package br.com.ralvorix.weblib.persistencia;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.sistema.ErroException;
import br.com.ralvorix.weblib.utilidades.TrataData;
import br.com.ralvorix.weblib.utilidades.UtilSistema;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;

public class GeraSql {

  /*
   * Classe estática que não é necessário inicializações do contrutor
   */

  private static final String TEXTOWHERE = " WHERE ";

  private static final String TEXTOLIKE = " LIKE ";

  private static final String TEXTOPERCENT = "%";

  private static final ThreadLocal<Integer> codGerado = ThreadLocal.withInitial(() -> 0);

  private GeraSql() {
    // p/ evitar o vazio do construtor padrão
  }

  /**
   * Método que gera o select com filtros e ordenação.
   * 
   * @param tabela Tabela a ser realizado o select
   * @param parametros Lista do objeto campo com os parâmetros que serão usados no where
   * @param inicial Tabela inicial que correlaciona as outras tabelas
   * @param orderBy Lista do objeto campo com os parâmetros que serão usados na ordenação
   * @return sql String com a sql gerada
   */
  public static String geraSQLSelect(String tabela, List<Campo> parametros, String inicial, List<Campo> orderBy) {
    StringBuilder orderby = new StringBuilder();
    String sql = "SELECT * FROM " + tabela;
    if (!parametros.isEmpty()) {
      sql = sql + TEXTOWHERE;
      String where = geraWhere(parametros, inicial);
      sql = sql + where;
    }

    if (!orderBy.isEmpty()) {
      orderby.append(" ORDER BY ");
      orderby.append(geraOrderBy(orderBy));
      sql = sql + orderby;
    }

    return sql;

  }

  /**
   * Método que gera o select simples de uma tabela.
   * 
   * @param tabela Tabela onde é realizado o select
   * @return sql String com a sql gerada
   */

  public static String retornaSelectSimple(String tabela) {

    String sql = "SELECT * FROM " + tabela;
    return sql;
  }

  private static String geraOrderBy(List<Campo> orderBy) {
    StringBuilder orderby = new StringBuilder();
    for (int i = 0; i < orderBy.size(); i++) {
      if (i == 0) {
        orderby.append(orderBy.get(i).getNomeCampo());
      } else {
        orderby.append("," + orderBy.get(i).getNomeCampo());
      }

    }
    return orderby.toString();
  }
  
  /**
   * Método que gera o insert do banco.
   * 
   * @param tabela String da tabela para geração
   * @param parametros Lista do objeto campo com os parâmetros que serão usados na inserção
   * @param inicial Tabela inicial que correlaciona as outras tabelas
   * @param base  String com o database da conexão
   * @return sql String com a sql gerada
   * @throws ErroException, IOException 
   */

  public static String retornaInsert(String tabela, List<Campo> parametros, String inicial, String base) throws ErroException, IOException {
    int indice = 0;
    StringBuilder campos = new StringBuilder();
    StringBuilder valores = new StringBuilder();

    do {

      if (indice == 0) {
        campos.append(inicial + parametros.get(indice).getNomeCampo());
      } else {
        campos.append("," + inicial + parametros.get(indice).getNomeCampo());
        valores.append(" ,");
      }

      String valorCampo = parametros.get(indice).getValorCampo().trim();

      /*
       * Tratando os campos de acordo com o que é informado no tipo do campo
       */
      int tipoCampo = parametros.get(indice).getTipocampo();
      if (tipoCampo == TipoCampoEnum.GERACODIGO.getValor()) {
        setCodGerado(Integer.parseInt(geraCodigo(tabela, parametros.get(indice).getNomeCampo(), inicial, base)));
        valores.append(getCodGerado());
      }
      if ((tipoCampo >= TipoCampoEnum.ALFANUMERICO.getValor()) && (tipoCampo <= TipoCampoEnum.TEXTAREA.getValor())) {
        valores.append("'" + UtilSistema.trataTextAreaTOBanco(valorCampo) + "' ");
      }
      if (tipoCampo >= TipoCampoEnum.CHAR.getValor()) {
        valores.append("'" + UtilSistema.trataTextAreaTOBanco(valorCampo) + "' ");
      }

      if ((tipoCampo >= TipoCampoEnum.INTEIRO.getValor()) && (tipoCampo <= TipoCampoEnum.BOOLEAN.getValor())) {
        if (valorCampo.isEmpty()) {
          valores.append("0");
        } else {
          valores.append("'" + escapaTexto(valorCampo) + "'");
        }
      }

      if (tipoCampo == TipoCampoEnum.DATE.getValor()) {
        if (parametros.get(indice).getValorCampo().trim().isEmpty()) {
          valores.append("null");
        } else {
          valores.append("'" + escapaTexto(TrataData.usdata(valorCampo, false)) + "' ");
        }
      }

      if (tipoCampo == TipoCampoEnum.DATETIME.getValor()) {
        if (parametros.get(indice).getValorCampo().trim().isEmpty()) {
          valores.append("null");
        } else {
          valores.append("'" + escapaTexto(TrataData.usdata(valorCampo, true)) + "' ");
        }
      }

      indice++;
    } while (indice < parametros.size());

    String sql = "INSERT INTO " + tabela + "(" + campos + ") VALUES(" + valores + ")";


    return sql;
  }

  /**
   * Método que gera o update do banco.
   * 
   * @param tabela String da tabela para atualização
   * @param parametros Lista do objeto campo com os parâmetros que serão usados na atualização
   * @param condicao Lista do objeto campo com os parâmetros que serão usados na condição
   * @param inicial Tabela inicial que correlaciona as outras tabelas
   * @return sql string da sql gerada
   */

  public static String retornaUpdate(String tabela, List<Campo> parametros, List<Campo> condicao, String inicial) {
    StringBuilder campos = new StringBuilder();

    String sql = "UPDATE " + tabela + " SET ";

    for (int i = 0; i < parametros.size(); i++) {

      if (campos.length() > 0) {
        if (parametros.get(i).getTipocampo() != TipoCampoEnum.BETWEEN.getValor()) {
          campos.append(" ,");
        }
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.INTEIRO.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.ALFANUMERICO.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + " ='" + escapaTexto(parametros.get(i).getValorCampo()) + "'");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.TEXTAREA.getValor()
          || parametros.get(i).getTipocampo() >= TipoCampoEnum.CHAR.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + " ='"
            + UtilSistema.trataTextAreaTOBanco(parametros.get(i).getValorCampo().trim()) + "' ");

      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.BOOLEAN.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DECIMAL.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.GERACODIGO.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATE.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "='"
            + escapaTexto(TrataData.usdata(parametros.get(i).getValorCampo(), true)) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATETIME.getValor()) {
        campos.append(inicial + parametros.get(i).getNomeCampo() + "='"
            + escapaTexto(TrataData.usdata(parametros.get(i).getValorCampo(), false)) + "' ");
      }


    }
    String where = geraWhere(condicao, inicial);
    sql = sql + campos + TEXTOWHERE + where;
    return sql;

  }

  /**
   * Método que gera a sql de delete.
   * 
   * @param tabela String da tabela para exclusão
   * @param parametros Lista do objeto campo com os parâmetros que serão usados na condição
   * @param inicial Tabela inicial que correlaciona as outras tabelas
   * @return sql String da sql gerada
   */

  public static String retornaDelete(String tabela, List<Campo> parametros, String inicial) {

    String sql = "DELETE  FROM " + tabela + TEXTOWHERE;

    String where = geraWhere(parametros, inicial);
    sql = sql + where;

    return sql;
  }

  private static String geraWhere(List<Campo> parametros, String inicial) {
    StringBuilder where = new StringBuilder();
    String dados;
    for (int i = 0; i < parametros.size(); i++) {

      if (i > 0) {
        where.append(" AND ");
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.ALFANUMERICO.getValor()) {
        dados = escapaTexto(parametros.get(i).getValorCampo());
        if (dados.length() != 0) {
          where.append("(");
          for (int x = 0; x < dados.length(); x++) {
            if (x == 0) {
              where.append(inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '" + TEXTOPERCENT + dados
                  + TEXTOPERCENT + "'");
            } else {
              where.append(" OR " + inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '" + TEXTOPERCENT
                  + dados + TEXTOPERCENT + "'");

            }
          }
          where.append(")");
        } else {
          where.append(inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '" + TEXTOPERCENT
              + escapaTexto(parametros.get(i).getValorCampo()) + TEXTOPERCENT + "'");

        }
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.INTEIRO.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '");
        where.append(escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.CHAR.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '");
        where.append(escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.BOOLEAN.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DECIMAL.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.GERACODIGO.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '" + escapaTexto(parametros.get(i).getValorCampo()) + "' ");
      }
      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATETIME.getValor()) {
        where.append(inicial + parametros.get(i).getNomeCampo() + "= '"
            + escapaTexto(TrataData.usdata(parametros.get(i).getValorCampo(), false)) + "' ");
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATE.getValor()) {

        where.append(inicial + parametros.get(i).getNomeCampo() + "= '"
            + escapaTexto(TrataData.usdata(parametros.get(i).getValorCampo(), true)) + "' ");
      }

      if (parametros.get(i).getTipocampo() == TipoCampoEnum.BETWEEN.getValor()) {
        where.append("(" + inicial + parametros.get(i).getNomeCampo() + ">= '" + escapaTexto(parametros.get(i).getValorCampo())
            + " 00:00:00' AND " + inicial + parametros.get(i).getNomeCampo() + " <= '" + escapaTexto(parametros.get(i).getValorCampo())
            + " 23:59:59') ");
      }

    }
    /*
     * Retornando a condição gerada
     */
    return where.toString();
  }
  
  /**
   * Método para gerar códigos, soma um valor máximo da chave primária.
   * 
   * @param tabela String da tabela para geração
   * @param campo String do campo a ser gerado o código
   * @param inicial String com a tabela inicial que correlaciona as tabelas
   * @param dataBase String com o database da conexão
   * @return código gerado
   * @throws ErroException, IOException 
   */

  private static String geraCodigo(String tabela, String campo, String inicial, String dataBase) throws ErroException, IOException {
    int codigo = 1;
    String xsql = "SELECT max(" + inicial + campo + ")+1 as codigo FROM " + tabela;
    Conexao banco = Conexao.getInstance();
    banco.setDatabase(dataBase);
    banco.consulta(xsql);
    ResultSet rs = banco.getRs();

    try {
      while (rs.next()) {
        codigo = rs.getInt("codigo");
        if (codigo <= 0) {
          codigo = 1;
        }
      }
    } catch (Exception e) {
      codigo = 1;
    }
    banco.fecharconexao();
    return Integer.toString(codigo);
  }

  private static String escapaTexto(String valor) {
    if (valor == null) {
      return null;
    }
    return valor.replace("'", "''");
  }

  private static String[] brokenString(String texto) {

    return (texto.trim().split(" "));
  }

  public static int getCodGerado() {
    return codGerado.get();
  }

  public static void setCodGerado(int aCodGerado) {
    codGerado.set(aCodGerado);
  }

}
