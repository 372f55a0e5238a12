package br.com.ralvorix.weblib.utilidades;

import br.com.ralvorix.weblib.sistema.ErroException;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 *  Classe utilizada para converter Objetos em JSON e JSON em Objetos
 * 
 * Método utilizado para ler arquivos Json
 * 
 *<code><b>@see</b></code> com.google.gson.Gson;
 */
public class ProcessaJSon {
    
    //Objeto principal
    private static Gson gson;

    /**
     * Metodo principal da classe
     * 
     * Método utilizado para converter objeto em JSON
     * 
     *<code><b>@param obj</b></code> - Objeto para ser convertido em JSON
     *<code><b>@return String</b></code> - Retornara a String JSON
     */
    public <T> String toJSON(T obj){
        // A new Gson is built on every call. The static field only keeps the last one built, and
        // no other method reads it.
        gson = new Gson();
        return gson.toJson(obj);
    }
    
    /**
     * Metodo principal da classe
     * 
     * Método utilizado para converter JSON em Objeto
     * 
     *<code><b>@param json</b></code> - String com JSON
     *<code><b>@param obj</b></code> - Objeto para ser convertido
     *<code><b>@return T</b></code> - Retornara o Objeto convertido
     */
    public <T> T toOBJ(String json, T obj) throws ErroException{
        // Only the runtime class of obj is used. Its field values are ignored, and a null obj
        // throws before parsing. Type arguments of a generic class are not known here, so they are
        // erased.
        gson = new Gson();
        return (T) gson.fromJson(json, obj.getClass());
    }
    
    /**
     * Metodo principal da classe
     * 
     * Método utilizado para converter JSON em Objeto
     * 
     *<code><b>@param reader</b></code> - um objeto Reader contendo um JSON
     *<code><b>@param obj</b></code> - Objeto para ser convertido
     *<code><b>@return T</b></code> - Retornara o Objeto convertido
     */
    public <T> T toOBJ(Reader reader, T obj) throws ErroException{
        gson = new Gson();
        // This behaves the same as the String overload. The reader is not closed here; closing it
        // is left to the caller.
        return (T) gson.fromJson(reader, obj.getClass());
    }
    
    /**
     * Metodo principal da classe
     * 
     * Método utilizado para ler arquivos json
     * 
     *<code><b>@param arquivo</b></code> - Caminho completo com nome arquivo
     *<code><b>@return String</b></code> - Conteudo do arquivo lido
     *<code><b>@throws ErroException</b></code> - Retornará uma exception em caso de erro na leitura
     */
    public String lerArquivoJson(String arquivo) throws ErroException, IOException{ 
        StringBuilder retorno = new StringBuilder();
        
        FileInputStream inputStream = null;
        
        try{
            // The file is read as UTF-8.
            inputStream = new FileInputStream(new File(arquivo));
            Reader leitor = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            int content;
            while ((content = leitor.read()) != -1) {
                retorno.append((char) content);
            }
            return retorno.toString();
            
        }catch (IOException e){
            // A read failure is rewrapped with its message. The finally block still runs, and an
            // IOException from close() propagates as IOException.
            throw new ErroException("Erro na leitura do arquivo "+e.getMessage());
        }finally{
            if (inputStream != null) {
                inputStream.close();
            }
        }
        
    }
    
    /**
     * Metodo principal da classe
     * 
     * Método utilizado para ler arquivo dentro do arquivo jar
     * 
     *<code><b>@param arquivo</b></code> - Caminho completo com nome arquivo
     *<code><b>@return String</b></code> - Conteudo do arquivo localizado no Jar
     */
    public String lerArquivoResource(String arquivo) throws IOException{
        StringBuilder retorno = new StringBuilder();
        // The leading slash makes the path start at the classpath root, not at this class's
        // package. getResourceAsStream returns null when the resource is absent.
        InputStream in = getClass().getResourceAsStream("/"+arquivo);
        if (in == null) {
            throw new IOException("Arquivo não encontrado "+arquivo);
        }
        
        BufferedReader br1 = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
 
        String line;
        // readLine drops line terminators, so the lines are joined with no separator.
        while ((line = br1.readLine()) != null) {
            retorno.append(line);
        }
        br1.close();
        
        return retorno.toString();
            
    }
}
