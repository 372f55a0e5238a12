/*
 * Checks TrataData's date arithmetic, parsing and formatting with each mask in
 * TipoMascaraDataEnum, and its conversions between Brazilian and ISO date text. The expected
 * values include the edge cases: empty or null input, masks that are refused, and month numbers
 * outside 1 to 12.
 */
package br.com.ralvorix.weblib.utilidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.ralvorix.weblib.enuns.TipoMascaraDataEnum;
import br.com.ralvorix.weblib.sistema.ErroException;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class TrataDataTest {

    @Test
    void somaDiasEHorasViramOMesEODia() {
        Calendar data = new GregorianCalendar(2023, Calendar.JANUARY, 30, 23, 0);
        // January has 31 days, so Jan 30 plus 3 days is Feb 2.
        assertEquals(new GregorianCalendar(2023, Calendar.FEBRUARY, 2, 23, 0).getTime(),
                TrataData.somaDias(data, 3).getTime());
        // The expected Feb 3 01:00 is Feb 2 23:00 plus 2 hours, which shows somaDias changed data
        // itself instead of a copy.
        assertEquals(new GregorianCalendar(2023, Calendar.FEBRUARY, 3, 1, 0).getTime(),
                TrataData.acrescentaHoras(data, 2).getTime());
    }

    @Test
    void textoViraCalendarPeloFormato() throws Exception {
        assertEquals(new GregorianCalendar(2023, Calendar.DECEMBER, 25, 14, 30).getTime(),
                TrataData.toCalendar("25/12/2023 14:30", TipoMascaraDataEnum.FMT_DATA_BR.getValor()).getTime());
        assertEquals(new GregorianCalendar(2023, Calendar.DECEMBER, 25).getTime(),
                TrataData.toCalendar("2023-12-25", TipoMascaraDataEnum.FMT_DATA_REQUEST.getValor()).getTime());
        assertEquals(new GregorianCalendar(2023, Calendar.DECEMBER, 25).getTime(),
                TrataData.toCalendar("12/25/2023", TipoMascaraDataEnum.FMT_DATA_MMDDYYYY.getValor()).getTime());
        // An empty string parses to null instead of throwing.
        assertNull(TrataData.toCalendar("", TipoMascaraDataEnum.FMT_DATA_DDMMYYYY.getValor()));
        // This mask is refused for parsing "14:30" and raises ErroException.
        assertThrows(ErroException.class, () -> TrataData.toCalendar("14:30", TipoMascaraDataEnum.FMT_DATA_HHMM.getValor()));
    }

    @Test
    void calendarViraTextoPeloFormato() throws Exception {
        Calendar data = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 7, 3);
        String[][] esperados = {
            {"FMT_DATA_DDMMYYYY", "05/03/2024"}, {"FMT_DATA_DDMMYY", "05/03/24"}, {"FMT_DATA_MMDDYYYY_HHMM", "03/05/2024 09:07"},
            {"FMT_DATA_YYYYMMDD", "2024/03/05"}, {"FMT_DATA_YYYY_MM_DD", "2024-03-05"}, {"FMT_MES_ANO", "Março/2024"},
            {"FMT_DATA_DDMM", "05/03"}, {"FMT_HORA_HHMM", "09:07"}, {"FMT_HORA_HHMMSS", "09:07:03"}};
        for (String[] esperado : esperados) {
            // Each mask is checked on 2024-03-05 09:07:03. FMT_MES_ANO spells the month in
            // Portuguese. The mask name is passed as the failure message.
            assertEquals(esperado[1], TrataData.toString(data, TipoMascaraDataEnum.valueOf(esperado[0]).getValor()), esperado[0]);
        }
        assertEquals("", TrataData.toString(null, TipoMascaraDataEnum.FMT_DATA_DDMMYYYY.getValor()));
        // FMT_DATA_REQUEST parses above but is refused for formatting.
        assertThrows(ErroException.class, () -> TrataData.toString(data, TipoMascaraDataEnum.FMT_DATA_REQUEST.getValor()));
    }

    @Test
    void mesPorExtensoEDatasBrasileiraEAmericana() {
        assertEquals("Janeiro", TrataData.mesExtenso(1));
        assertEquals("Dezembro", TrataData.mesExtenso(12));
        // Month 13 is outside 1 to 12 and gives an empty string.
        assertEquals("", TrataData.mesExtenso(13));
        assertEquals("15/03/2024", TrataData.brdata("2024-03-15"));
        // A null date gives the text "null", not an empty string.
        assertEquals("null", TrataData.brdata(null));
        assertEquals("2024-03-15", TrataData.usdata("15/03/2024", false));
        // With true, usdata adds midnight. An incomplete date like 15/03 gives the text "null".
        assertEquals("2024-03-15 00:00:00", TrataData.usdata("15/03/2024", true));
        assertEquals("null", TrataData.usdata("15/03", true));
    }
}
