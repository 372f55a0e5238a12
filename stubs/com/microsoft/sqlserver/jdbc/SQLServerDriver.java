/*
 * Stand-in for Microsoft's SQL Server JDBC driver, for the tests and the example only: no SQL Server
 * runs here. It takes the URLs that Conexao builds, jdbc:sqlserver://ip:porta;databaseName=db, and
 * hands them on to the H2 TCP server at the same ip:porta, in H2's MSSQLServer mode, with the
 * database db kept in memory while that server runs.
 */
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class SQLServerDriver extends org.h2.Driver {

    private static final String PREFIXO = "jdbc:sqlserver://";

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIXO);
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] servidorEBanco = url.substring(PREFIXO.length()).split(";databaseName=", 2);
        return super.connect("jdbc:h2:tcp://" + servidorEBanco[0] + "/mem:" + servidorEBanco[1]
                + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", info);
    }
}
