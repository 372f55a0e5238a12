/*
 * Carries one column as a mutable holder: its name, its value kept as a String, an int kind code
 * and an int campoNulo. The three constructors fill different subsets, and any int left unset
 * stays 0.
 */
package br.com.ralvorix.weblib.persistencia;

public class Campo {

  private String nomeCampo;

  private String valorCampo;

  /**
   * Expected to hold a TipoCampoEnum code; constructors that omit it leave 0, which matches
   * GERACODIGO's code.
   */
  private int tipocampo;

  /**
   * Only the four-argument constructor or setCampoNulo assign this; otherwise it stays 0.
   */
  private int campoNulo;

  public Campo() {
    // OoM-Ignore: Classe Modelo
  }

  public Campo(String nomeCampo, int tipocampo, String valorCampo) {
    this.nomeCampo = nomeCampo;
    this.tipocampo = tipocampo;
    this.valorCampo = valorCampo;
  }

  /**
   * Construtor com nome e valor do campo.
   * 
   * @param nomeCampo Nome do campo
   * @param valorCampo Valor do campo
   */
  public Campo(String nomeCampo, String valorCampo) {
    this.nomeCampo = nomeCampo;
    this.valorCampo = valorCampo;
  }

  public Campo(String nomeCampo, String valorCampo, int tipocampo, int campoNulo) {
    this.nomeCampo = nomeCampo;
    this.valorCampo = valorCampo;
    this.tipocampo = tipocampo;
    this.campoNulo = campoNulo;
  }

  public String getNomeCampo() {
    return nomeCampo;
  }

  public void setNomeCampo(String nomeCampo) {
    this.nomeCampo = nomeCampo;
  }

  public String getValorCampo() {
    return valorCampo;
  }

  public void setValorCampo(String valor) {
    this.valorCampo = valor;
  }

  public int getTipocampo() {
    return tipocampo;
  }

  public void setTipocampo(int tipocampo) {
    this.tipocampo = tipocampo;
  }

  public int getCampoNulo() {
    return campoNulo;
  }

  public void setCampoNulo(int campoNulo) {
    this.campoNulo = campoNulo;
  }



}
