/*
 * Holds the address, port, user and password of one database environment. With no setters or
 * constructor, the private fields can only be filled by reflection, such as a JSON mapper.
 */
package br.com.ralvorix.weblib.sistema;

public class AmbienteBanco {
    private String ip;
    private int porta;
    private String usuario;
    private String password;

    public String getIp() {
        return ip;
    }

    public int getPorta() {
        return porta;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getPassword() {
        return password;
    }
}
