/*
 * Checks the exact SQL text that GeraSql builds for select, insert, update and delete. It shows
 * how each TipoCampoEnum shapes a value: quoting, LIKE, date conversion, day ranges, and what
 * empty or apostrophe values become. The assertions compare whole strings, so even the doubled
 * spaces matter.
 */
package br.com.ralvorix.weblib.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class GeraSqlTest {

    /**
     * Builds a Campo with the given type and the last constructor argument fixed at 0.
     */
    private static Campo campo(String nome, String valor, TipoCampoEnum tipo) {
        return new Campo(nome, valor, tipo.getValor(), 0);
    }

    @Test
    void selectComWherePorTipoEOrdem() {
        // Text becomes LIKE '%H%' in parentheses, and the integer is still quoted. The DATE
        // 15/03/2024 becomes '2024-03-15 00:00:00'. The BETWEEN date spans the whole day, from
        // 00:00:00 to 23:59:59. Order fields are joined by commas without the prefix.
        assertEquals("SELECT * FROM moto WHERE (mot_fabricante  LIKE  '%H%') AND mot_cilindro= '150'  AND "
                + "mot_compra= '2024-03-15 00:00:00'  AND (mot_revisao>= '2024-03-15 00:00:00' AND mot_revisao <= "
                + "'2024-03-15 23:59:59')  ORDER BY mot_fabricante,mot_cilindro",
                GeraSql.geraSQLSelect("moto", Arrays.asList(campo("fabricante", "H", TipoCampoEnum.ALFANUMERICO),
                        campo("cilindro", "150", TipoCampoEnum.INTEIRO), campo("compra", "15/03/2024", TipoCampoEnum.DATE),
                        campo("revisao", "2024-03-15", TipoCampoEnum.BETWEEN)), "mot_",
                        Arrays.asList(new Campo("mot_fabricante", ""), new Campo("mot_cilindro", ""))));
        // No conditions and no order give the bare select, with no WHERE or ORDER BY.
        assertEquals("SELECT * FROM moto",
                GeraSql.geraSQLSelect("moto", Collections.<Campo>emptyList(), "mot_", Collections.<Campo>emptyList()));
        assertEquals("SELECT * FROM moto", GeraSql.retornaSelectSimple("moto"));
    }

    @Test
    void insertTrataValorPorTipo() throws Exception {
        // In insert the apostrophe of O'Neil becomes a space, an empty INTEIRO becomes 0 and a
        // blank DATE becomes null. The DATETIME 15/03/2024 is converted to midnight.
        assertEquals("INSERT INTO moto(mot_fabricante,mot_cilindro,mot_compra,mot_revisao,mot_ativa) "
                + "VALUES('O Neil'  ,0 ,null ,'2024-03-15 00:00:00'  ,'S' )",
                GeraSql.retornaInsert("moto", Arrays.asList(campo("fabricante", "O'Neil", TipoCampoEnum.ALFANUMERICO),
                        campo("cilindro", "", TipoCampoEnum.INTEIRO), campo("compra", " ", TipoCampoEnum.DATE),
                        campo("revisao", "15/03/2024", TipoCampoEnum.DATETIME), campo("ativa", "S", TipoCampoEnum.CHAR)),
                        "mot_", ""));
    }

    @Test
    void updateEDeleteComCondicao() {
        // In update the apostrophe is doubled instead (O''Neil), and the condition codigo = 2 gets
        // the prefix in the WHERE clause.
        assertEquals("UPDATE moto SET mot_fabricante ='O''Neil' ,mot_cilindro= '250'  WHERE mot_codigo= '2' ",
                GeraSql.retornaUpdate("moto", Arrays.asList(campo("fabricante", "O'Neil", TipoCampoEnum.ALFANUMERICO),
                        campo("cilindro", "250", TipoCampoEnum.INTEIRO)),
                        Collections.singletonList(campo("codigo", "2", TipoCampoEnum.GERACODIGO)), "mot_"));
        // The BETWEEN field is left out of SET, while a GERACODIGO field in the list is still set.
        assertEquals("UPDATE moto SET mot_ativa ='S'  ,mot_codigo= '2'  WHERE mot_codigo= '2' ",
                GeraSql.retornaUpdate("moto", Arrays.asList(campo("revisao", "2024-03-15", TipoCampoEnum.BETWEEN),
                        campo("ativa", "S", TipoCampoEnum.CHAR), campo("codigo", "2", TipoCampoEnum.GERACODIGO)),
                        Collections.singletonList(campo("codigo", "2", TipoCampoEnum.GERACODIGO)), "mot_"));
        // The delete conditions are joined by AND, with the INTEIRO and BOOLEAN values both
        // quoted.
        assertEquals("DELETE  FROM moto WHERE mot_codigo= '2'  AND mot_ativo= '1' ",
                GeraSql.retornaDelete("moto", Arrays.asList(campo("codigo", "2", TipoCampoEnum.INTEIRO),
                        campo("ativo", "1", TipoCampoEnum.BOOLEAN)), "mot_"));
    }
}
