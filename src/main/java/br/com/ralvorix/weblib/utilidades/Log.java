package br.com.ralvorix.weblib.utilidades;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Classe utilizada para escrever no Log do Servidor
 *  
 *
 *<code><b>@see</b></code> java.util.logging.Logger
 */
public class Log {

    // construtor privado para previnir criação de objetos
    private Log(){}
    
    /**
     * Método principal da classe
     * 
     * Método utilizado para registrar exceções em um LOG
     * 
     *<code><b>@param</b></code> classe - passar objeto da classe
     *<code><b>@param</b></code> mensagem - mensagem para registro
     *<code><b>@param</b></code> e - Exception
     */
    public static void registraLog(Class classe, String mensagem, Exception e){
        
        //busca nome da CLASSE
        String nome = classe.getName();
        // cria um objeto LOG
        Logger log = Logger.getLogger(nome);
        // Registra o LOG
        log.log(Level.INFO, mensagem, e);        
        
    }
    
}
