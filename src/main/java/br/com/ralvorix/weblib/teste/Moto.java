/*
 * Plain data holder for a cilindro count and a fabricante name, with getters and setters and no
 * validation.
 */
package br.com.ralvorix.weblib.teste;

public class Moto {
    private int cilindro;
    private String fabricante;
    
    public int getCilindro() {
        return cilindro;
    }
    
    public void setCilindro(int cilindro) {
        this.cilindro = cilindro;
    }
    
    public String getFabricante() {
        return fabricante;
    }
    
    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }
}
