/*
 * Gives the generic movement base the moto table to work on: three fields, the table name, the
 * column prefix, the database, one validation rule and a listing read back as JSON. The prefix is
 * joined to each field name, so fabricante becomes the column mot_fabricante. find reads the table
 * and prefix that setaParametros sets, so it calls setaParametros first.
 */
package motos;

import br.com.ralvorix.weblib.enuns.TipoCampoEnum;
import br.com.ralvorix.weblib.persistencia.Campo;
import br.com.ralvorix.weblib.persistencia.GeraSql;
import br.com.ralvorix.weblib.persistencia.MovimentoBancoAbastract;
import br.com.ralvorix.weblib.sistema.ErroException;
import br.com.ralvorix.weblib.teste.Moto;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Movimento da tabela moto: prefixo mot_ e codigo gerado pelo banco.
 */
public class MotoMovimento extends MovimentoBancoAbastract {

    @Override
    public List<Campo> mapaCampos() {
        // Field order and types drive the generated SQL. codigo is GERACODIGO and is sent empty on
        // insert, and in the tests inserir then returns the new code (1, 2, ...).
        return Arrays.asList(new Campo("codigo", "", TipoCampoEnum.GERACODIGO.getValor(), 0),
                new Campo("fabricante", "", TipoCampoEnum.ALFANUMERICO.getValor(), 0),
                new Campo("cilindro", "", TipoCampoEnum.INTEIRO.getValor(), 0));
    }

    @Override
    public void setaParametros() {
        setTabela("moto");
        setInicioTabela("mot_");
        // Selects the database on the Conexao held by the base class, so each statement this
        // movement issues runs against motos.
        getBanco().setDatabase("motos");
    }

    @Override
    public boolean validaDados(List<Campo> parametros) {
        // The error list is started again before checking, and the result is true only when no
        // message was added in this call.
        iniErros();
        for (Campo campo : parametros) {
            // The value is trimmed first, so a fabricante made only of spaces is refused just like
            // an empty one.
            if (campo.getNomeCampo().equals("fabricante") && campo.getValorCampo().trim().isEmpty()) {
                getErros().add("Informe o fabricante");
            }
        }
        return getErros().isEmpty();
    }

    /**
     * Lista as motos que atendem a condicao, em JSON.
     *
     * @param condicao Campos do filtro
     * @return Lista de Moto em JSON
     * @throws ErroException Erro na consulta
     */
    @Override
    public String find(List<Campo> condicao) throws ErroException {
        setaParametros();
        List<Moto> motos = new ArrayList<>();
        try {
            // Condition fields get the mot_ prefix inside geraSQLSelect, but the order field is
            // used exactly as given, which is why it is already written as mot_codigo.
            getBanco().consulta(GeraSql.geraSQLSelect(getTabela(), condicao, getInicioTabela(),
                    Collections.singletonList(new Campo("mot_codigo", ""))));
            ResultSet rs = getBanco().getRs();
            while (rs.next()) {
                Moto moto = new Moto();
                moto.setFabricante(rs.getString("mot_fabricante"));
                moto.setCilindro(rs.getInt("mot_cilindro"));
                // codigo is not copied into Moto, so the JSON of each row carries only cilindro
                // and fabricante.
                motos.add(moto);
            }
            getBanco().fecharconexao();
        } catch (IOException | SQLException e) {
            throw new ErroException(e.getMessage());
        }
        return toJSON(motos);
    }
}
