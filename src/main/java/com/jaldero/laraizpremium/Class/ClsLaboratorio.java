/*
 * Holds a laboratory's code and description as two Strings, read and written only through plain
 * getters and setters with no validation; either field stays null until set.
 */
package com.jaldero.laraizpremium.Class;

public class ClsLaboratorio {
    String codLaboratorio;
    String descripcionLaboratorio;

    public String getCodLaboratorio() {
        return codLaboratorio;
    }

    public void setCodLaboratorio(String codLaboratorio) {
        this.codLaboratorio = codLaboratorio;
    }

    public String getDescripcionLaboratorio() {
        return descripcionLaboratorio;
    }

    public void setDescripcionLaboratorio(String descripcionLaboratorio) {
        this.descripcionLaboratorio = descripcionLaboratorio;
    }
}
