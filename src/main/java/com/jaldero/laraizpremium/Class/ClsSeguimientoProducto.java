/*
 * Describes one product line inside a tracked order, with its code, name, laboratory name, image,
 * quantity, tax flag and price, all as Strings. It carries a laboratory description in place of
 * the group and subgroup fields of ClsProducto. It implements Serializable, so it can be passed
 * through ObjectSerializer.
 */
package com.jaldero.laraizpremium.Class;

import java.io.Serializable;

public class ClsSeguimientoProducto implements Serializable {

    String codItem;
    String descripcionItem;
    String descripcionLaboratorio;
    String imagenItem;
    /**
     * Quantity and price are stored as text exactly as set; no parsing or validation happens in
     * this class.
     */
    String cantidadItem;
    String paga_iva;
    String pvp;

    public String getPvp() {
        return pvp;
    }

    public void setPvp(String pvp) {
        this.pvp = pvp;
    }

    public String getPaga_iva() {
        return paga_iva;
    }

    public void setPaga_iva(String paga_iva) {
        this.paga_iva = paga_iva;
    }

    public String getDescripcionLaboratorio() {
        return descripcionLaboratorio;
    }

    public void setDescripcionLaboratorio(String descripcionLaboratorio) {
        this.descripcionLaboratorio = descripcionLaboratorio;
    }


    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getDescripcionItem() {
        return descripcionItem;
    }

    public void setDescripcionItem(String descripcionItem) {
        this.descripcionItem = descripcionItem;
    }

    public String getImagenItem() {
        return imagenItem;
    }

    public void setImagenItem(String imagenItem) {
        this.imagenItem = imagenItem;
    }

    public String getCantidadItem() {
        return cantidadItem;
    }

    public void setCantidadItem(String cantidadItem) {
        this.cantidadItem = cantidadItem;
    }
}
