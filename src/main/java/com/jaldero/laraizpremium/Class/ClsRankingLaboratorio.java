/*
 * Holds one laboratory's row of a ranking. All five fields are text, including the quantity and
 * both dates, so callers parse them before doing any arithmetic or date comparison. The fields are
 * package-private, so code in the same package can also read and set them without the accessors.
 */
package com.jaldero.laraizpremium.Class;

/**
 * One laboratory of the ranking: its code, name and units bought between the two dates.
 */
public class ClsRankingLaboratorio {
    String cod_laboratorio;
    String laboratorio;
    /**
     * The quantity is kept as text: comparing "10" with "9" as strings puts "10" first, so parse
     * it before sorting by it.
     */
    String cantidad;
    String fechaDesde;
    String fechaHasta;

    public String getCod_laboratorio() {
        return cod_laboratorio;
    }

    public void setCod_laboratorio(String cod_laboratorio) {
        this.cod_laboratorio = cod_laboratorio;
    }

    public String getLaboratorio() {
        return laboratorio;
    }

    public void setLaboratorio(String laboratorio) {
        this.laboratorio = laboratorio;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(String fechaDesde) {
        this.fechaDesde = fechaDesde;
    }

    public String getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(String fechaHasta) {
        this.fechaHasta = fechaHasta;
    }
}
