/*
 * SQLException subtype that carries one message. Its helpers turn a list of message strings into a
 * chain of these exceptions linked through setNextException. The head of the chain is thrown
 * either directly or wrapped in a ServletException.
 */
package br.com.ralvorix.weblib.sistema;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.ServletException;

public class ErroException extends SQLException {
  private final String msg;

  public ErroException(String msg) {
    super(msg);

    this.msg = msg;
  }

  
  /**
   * An empty list returns without throwing. For three messages the chain is e[0] to e[1] to e[2],
   * and only e[0] is thrown. Each element is cast to String, so any other element type fails with
   * ClassCastException.
   */
  public static void gerarServletException(ArrayList erros) throws ServletException {
   ErroException[] e;
    if (erros.size() > 0) {
      e = new ErroException[erros.size()];
      e[0] = new ErroException((String) erros.get(0));
      for (int i = 1; i < erros.size(); i++) {
        e[i] = new ErroException((String) erros.get(i));
        e[i - 1].setNextException(e[i]);
      }

      throw new ServletException(e[0]);
    }

  }
  
  public static void gerarException(ArrayList erros) throws ErroException {
   ErroException[] e;
    if (erros.size() > 0) {
      e = new ErroException[erros.size()];
      e[0] = new ErroException((String) erros.get(0));
      for (int i = 1; i < erros.size(); i++) {
        e[i] = new ErroException((String) erros.get(i));
        e[i - 1].setNextException(e[i]);
      }

      throw e[0];
    }

  }
}
