package br.com.ralvorix.weblib.utilidades;

import br.com.ralvorix.weblib.enuns.TipoMascaraDataEnum;
import br.com.ralvorix.weblib.sistema.ErroException;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Classe utilizada para tratar Datas.
 */
public class TrataData {

    //  contrutor privado
    private TrataData(){}
    
    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para somar dias a uma data.
    * 
    *<code><b>@param data</b></code> - objeto Calendar que sera incrementado com dias
    *<code><b>@param dias</b></code> - dias que serão somados
    *<code><b>@return Calendar</b></code> - retornara uma data
    */
    public static Calendar somaDias(Calendar data, int dias) {        
        // This changes the given Calendar and returns that same object. Days roll into the next
        // month, e.g. Jan 30 plus 3 gives Feb 2 in a non-leap year.
        data.add(Calendar.DAY_OF_MONTH, dias);
        return data;        
    }

    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para somar horas a uma data.
    * 
    *<code><b>@param dataAtual</b></code> - objeto Calendar que sera incrementado com horas
    *<code><b>@param horas</b></code> - horas que serão somadas
    *<code><b>@return Calendar</b></code> - retornara uma data
    */
    public static Calendar acrescentaHoras(Calendar dataAtual, int horas){
        // This changes the given Calendar. Adding HOUR moves the instant, e.g. 23:00 plus 2 gives
        // 01:00 on the next day.
        dataAtual.add(Calendar.HOUR, horas);
        return dataAtual;
    }    
    
    /**
    * Metodo principal da classe
    * 
    * Metodo utilizado para converter uma string com data em um objeto Calendar.
    * 
    *<code><b>@param data</b></code> - data em String
    *<code><b>@param formato</b></code> - formato no qual a data está especificada
    *<code><b>@return Calendar</b></code> - retornara uma data em um objeto Calendar
    */
    public static Calendar toCalendar(String data, int formato) throws ErroException {
        Calendar ret = null;
        
        //-- Nao tratado no metodo toCalendar //
        if( formato == TipoMascaraDataEnum.FMT_DATA_HHMM.getValor() ){
            // This format is rejected before the null check, so it throws even for null or empty
            // data.
            throw new ErroException("FORMATO não aplicado ao método toCalendar!");
        }
        
        //-- Trata valores nulos //
        if( data == null || data.equals("") ){
            return ret;
        }
        
        //-- Data no formato DD/MM/YYYY //
        if(formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY_HHMM.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_BR.getValor()){

            // The calendar starts from the current time and zone. Fields are set by fixed
            // position, and separators are never checked. Month minus 1 because Calendar.MONTH is
            // zero-based. For example, "25/12/2023" gives day 25, MONTH 11, year 2023.
            ret = Calendar.getInstance();
            ret.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(0, 2)));
            ret.set(Calendar.MONTH, Integer.parseInt(data.substring(3, 5)) - 1);
            ret.set(Calendar.YEAR, Integer.parseInt(data.substring(6, 10)));

        }
        //-- Data no formato YYYY-MM-DD //
        if(formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD_HHMM.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_REQUEST.getValor()){

            ret = Calendar.getInstance();
            // The layout is yyyy-MM-dd. For example, "2023-12-25" reads the year from 0-4, the
            // month from 5-7 and the day from 8-10.
            ret.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(8, 10)));
            ret.set(Calendar.MONTH, Integer.parseInt(data.substring(5, 7)) - 1);
            ret.set(Calendar.YEAR, Integer.parseInt(data.substring(0, 4)));
        }
        //-- Data no formato  MM/DD/YYYY//
        if(formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY_HHMM.getValor()){

            ret = Calendar.getInstance();
            // The layout is MM/dd/yyyy, so the month and day positions are swapped compared with
            // dd/MM/yyyy.
            ret.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(3, 5)));
            ret.set(Calendar.MONTH, Integer.parseInt(data.substring(0, 2)) - 1);
            ret.set(Calendar.YEAR, Integer.parseInt(data.substring(6, 10)));
        }
        if (ret == null) {
            throw new ErroException("FORMATO não aplicado ao método toCalendar!");
        }
        //-- Trata Hora //
        if(formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY_HHMM.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD_HHMM.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY_HHMM.getValor()
                || ( formato == TipoMascaraDataEnum.FMT_DATA_BR.getValor() && data.trim().length() > 10)
                || ( formato == TipoMascaraDataEnum.FMT_DATA_REQUEST.getValor() && data.trim().length() > 10) ){

            // The time is read at fixed positions 11-13 and 14-16, so the text needs at least 16
            // chars, as in "25/12/2023 14:30". FMT_DATA_BR and FMT_DATA_REQUEST read the time only
            // when the trimmed text is longer than 10 chars.
            ret.set(Calendar.HOUR_OF_DAY, Integer.parseInt(data.substring(11, 13)));
            ret.set(Calendar.MINUTE, Integer.parseInt(data.substring(14, 16)));
            ret.set(Calendar.SECOND, 0);
            ret.set(Calendar.MILLISECOND, 0);

        }else{
            // Without a time part, the result is midnight of that day, not the current time.
            ret.set(Calendar.HOUR_OF_DAY, 0);
            ret.set(Calendar.MINUTE, 0);
            ret.set(Calendar.SECOND, 0);
            ret.set(Calendar.MILLISECOND, 0);
        }
        return ret;
    }
    
    /**
    * Metodo principal da classe
    * 
    * Método utilizado para converter Objeto Calendar em String.
    * 
    *<code><b>@param cal</b></code> - objeto Calendar que será convertido
    *<code><b>@param formato</b></code> - Formado com qual será retornado, e para tal formato 
    * colocar mascara.
    *<code><b>@return String</b></code> - retornara um Calendar em uma data String
    */
    public static String toString(Calendar cal, int formato) throws ErroException {
        
        //-- Nao tratado no metodo toString //
        if(formato == TipoMascaraDataEnum.FMT_DATA_BR.getValor()
                || formato == TipoMascaraDataEnum.FMT_DATA_REQUEST.getValor()){
            // These two formats are accepted only by toCalendar, and here they throw.
            throw new ErroException("FORMATO não aplicado ao método toString!");
        }
        
        // Values are zero-padded, e.g. 5 becomes "05" and year 987 becomes "0987".
        DecimalFormat fmt = new DecimalFormat("00");
        DecimalFormat fmt2 = new DecimalFormat("0000");

        // A null cal or an unmatched format returns an empty string.
        String ret = "";

        if (cal != null) {

            //-- Muda valores de data hora para string e aplica formatacao, para que 5 = 05 //
            String dia = fmt.format(cal.get(Calendar.DAY_OF_MONTH));
            String mes = fmt.format(cal.get(Calendar.MONTH) + 1);
            String ano = fmt2.format(cal.get(Calendar.YEAR));

            String hora = fmt.format(cal.get(Calendar.HOUR_OF_DAY));
            String minuto = fmt.format(cal.get(Calendar.MINUTE));
            String segundo = fmt.format(cal.get(Calendar.SECOND));

            //-- Data com ano de 2 Digitos //
            if (formato == TipoMascaraDataEnum.FMT_DATA_DDMMYY.getValor()) {
                // This keeps the last two digits of the padded year, e.g. "2024" becomes "24".
                ano = ano.substring(2, 4);
            }

            //-- Formato dd/MM/YYYY ou dd/MM/YY//
            if(formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY.getValor()
                    || formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY_HHMM.getValor()
                    || formato == TipoMascaraDataEnum.FMT_DATA_DDMMYY.getValor()) {
                ret = dia.concat("/").concat(mes).concat("/").concat(ano);
            }
            
            //-- Formato MM/dd/YYYY //
            if(formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY.getValor()
                    || formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY_HHMM.getValor()){
                ret = mes.concat("/").concat(dia).concat("/").concat(ano);
            }
            
            //-- Formato YYYY/MM/dd //
            if(formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD.getValor() 
                    || formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD_HHMM.getValor()){
                // These formats use "/" as the separator. FMT_DATA_YYYY_MM_DD uses "-".
                ret = ano.concat("/").concat(mes).concat("/").concat(dia);
            }

            //-- Aplica valores de Hora e Minuto quando especificado o formato HHMM //
            if (formato == TipoMascaraDataEnum.FMT_DATA_HHMM.getValor() 
                    || formato == TipoMascaraDataEnum.FMT_DATA_DDMMYYYY_HHMM.getValor()
                    || formato == TipoMascaraDataEnum.FMT_DATA_YYYYMMDD_HHMM.getValor()
                    || formato == TipoMascaraDataEnum.FMT_DATA_MMDDYYYY_HHMM.getValor()) {
                // This appends to the date built above. FMT_DATA_HHMM alone builds no date part.
                ret = ret.concat(" ").concat(hora).concat(":").concat(minuto);
            }

            //-- Formato mes por extenso/ano //
            if(formato == TipoMascaraDataEnum.FMT_MES_ANO.getValor()) {
                // Month plus 1 because Calendar.MONTH is zero-based.
                ret = mesExtenso(cal.get(Calendar.MONTH) + 1).concat("/").concat(ano);
            }

            if (formato == TipoMascaraDataEnum.FMT_DATA_DDMM.getValor()) {
                ret = dia.concat("/").concat(mes);
            }

            if (formato == TipoMascaraDataEnum.FMT_DATA_YYYY_MM_DD.getValor()) {
                ret = ano.concat("-").concat(mes).concat("-").concat(dia);
            }

            if (formato == TipoMascaraDataEnum.FMT_HORA_HHMM.getValor()) {
                ret = hora.concat(":").concat(minuto);
            }
            
            if(formato == TipoMascaraDataEnum.FMT_HORA_HHMMSS.getValor()){
                ret = hora.concat(":").concat(minuto).concat(":").concat(segundo);
            }

        }

        return ret;
    }
    
    /**
    * Metodo principal da classe
    * 
    * Métodoo utilizado para mostrar o mes por extenso passando seu numero como parametro.
    * 
    *<code><b>@param mes</b></code> - numero de 1 até 12 que representa um mes.
    *<code><b>@return String</b></code> - retornara um String com o mes por extenso.
    */
    public static String mesExtenso(int mes) {

        // Any value outside 1 to 12 returns an empty string.
        String ret = "";

        if (mes == 1) {
            ret = "Janeiro";
        }
        if (mes == 2) {
            ret = "Fevereiro";
        }
        if (mes == 3) {
            ret = "Março";
        }
        if (mes == 4) {
            ret = "Abril";
        }
        if (mes == 5) {
            ret = "Maio";
        }
        if (mes == 6) {
            ret = "Junho";
        }
        if (mes == 7) {
            ret = "Julho";
        }
        if (mes == 8) {
            ret = "Agosto";
        }
        if (mes == 9) {
            ret = "Setembro";
        }
        if (mes == 10) {
            ret = "Outubro";
        }
        if (mes == 11) {
            ret = "Novembro";
        }
        if (mes == 12) {
            ret = "Dezembro";
        }

        return ret;
    }

    /**
    * Metodo principal da classe
    * 
    * Métodoo utilizado para formatar o a data para o padrao dd/MM/yyyy.
    * 
    *<code><b>@param data</b></code> - data em String que será tratada
    *<code><b>@return String</b></code> - retornara a String forratada
    */
    public static String brdata(String data) {
        String newData;
        try {
            String[] dataRetornada = extraiBrData(data);
            // The input is "yyyy-MM-dd" and the output is "dd/MM/yyyy", e.g. "2024-03-15" gives
            // "15/03/2024". Null or short input gives the literal text "null", not a null
            // reference.
            newData = dataRetornada[2] + "/" + dataRetornada[1] + "/" 
                    + dataRetornada[0];
        } catch (Exception e) {
            newData = "null";
        }

        return newData;
    }
    
    /**
    * Metodo principal da classe
    * 
    * Método utilizado para formatar a data para ser usado nas consultas no BD.
    * 
    *<code><b>@param data</b></code> - data em String
    *<code><b>@param naoSimples</b></code> - Se true, adiciona hora a data formatada
    *<code><b>@return String</b></code> - retornara a String formatada para o banco de dados.
    */
    public static String usdata(String data, boolean naoSimples) {
        String newData;
        try {
            String[] dataRetornada = extraiUSData(data);
            // The input is "dd/MM/yyyy" and the output is "yyyy-MM-dd", e.g. "15/03/2024" gives
            // "2024-03-15", or "2024-03-15 00:00:00" when naoSimples is true. Failure gives the
            // literal text "null".
            newData = dataRetornada[2] + "-" + dataRetornada[1] + "-" + dataRetornada[0];
            
            // Usado para acrescentar a hora junto com a data
            if( naoSimples ){
              newData = newData + " 00:00:00";
            }
            
        } catch (Exception e) {
            newData = "null";
        }

        return newData;
    }

    /**
    * Metodo principal da classe
    * 
    * Método utilizado para retornar separados em um array String, os dias, mes e ano desta data.
    * 
    *<code><b>@param data</b></code> - data em String
    *<code><b>@return String</b></code> - retornara uma array String com dia mes e ano.
    */
    private static String[] extraiUSData(String data) {

        String[] dataRetorno = new String[3];

        // Positions are fixed and separators are not checked. Input shorter than 10 chars throws.
        dataRetorno[0] = data.substring(0, 2);
        dataRetorno[1] = data.substring(3, 5);
        dataRetorno[2] = data.substring(6, 10);

        return dataRetorno;
    }

    /**
    * Metodo principal da classe
    * 
    * Método utilizado para retornar separados em um array String, ano, mes e dia desta data.
    * 
    *<code><b>@param data</b></code> - data em String
    *<code><b>@return String</b></code> - retornara uma array String com ano, mes e dia.
    */
    private static String[] extraiBrData(String data) {

        String[] dataRetorno = new String[3];

        // The layout is yyyy-MM-dd. Input shorter than 10 chars throws.
        dataRetorno[0] = data.substring(0, 4);
        dataRetorno[1] = data.substring(5, 7);
        dataRetorno[2] = data.substring(8, 10);

        return dataRetorno;
    }
}
