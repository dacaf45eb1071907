/*
 * Holds one product as plain text fields read and written through getters and setters. Every
 * value, price and quantity included, is a String, so any arithmetic needs parsing by the caller.
 * Being Serializable, an instance can be passed through ObjectSerializer.
 */
package com.jaldero.laraizpremium.Class;

import java.io.Serializable;

/**
 * Clase que describe a un producto
 */
public class ClsProducto implements Serializable {
    /**
     * Fields have package access, so classes in this package can read or write them without going
     * through the setters.
     */
    String codItem;
    String descripcionItem;
    String descripcionGrupo;
    String codGrupo;
    String imagenItem;
    /**
     * Quantity is stored as text; a non-numeric value is kept as given and only fails when a
     * caller parses it.
     */
    String cantidadItem;
    /**
     * pvp and pvpFinal are independent fields; nothing here derives one from the other, so whoever
     * fills the object must set both.
     */
    String pvp;
    String codSubGrupo;
    String descripcionSubGrupo;
    /**
     * Tax flag kept as a String; its values are neither checked nor interpreted in this class.
     */
    String paga_iva;
    String regSanitario;
    String pvpFinal;

    public String getPvpFinal() {
        return pvpFinal;
    }

    public void setPvpFinal(String pvpFinal) {
        this.pvpFinal = pvpFinal;
    }

    public String getCodSubGrupo() {
        return codSubGrupo;
    }

    public void setCodSubGrupo(String codSubGrupo) {
        this.codSubGrupo = codSubGrupo;
    }

    public String getDescripcionSubGrupo() {
        return descripcionSubGrupo;
    }

    public void setDescripcionSubGrupo(String descripcionSubGrupo) {
        this.descripcionSubGrupo = descripcionSubGrupo;
    }

    public String getPaga_iva() {
        return paga_iva;
    }

    public void setPaga_iva(String paga_iva) {
        this.paga_iva = paga_iva;
    }

    public String getPvp() {
        return pvp;
    }

    public void setPvp(String pvp) {
        this.pvp = pvp;
    }

    public String getRegSanitario() {
        return regSanitario;
    }

    public void setRegSanitario(String regSanitario) {
        this.regSanitario = regSanitario;
    }

    public String getCantidadItem() {
        return cantidadItem;
    }

    public void setCantidadItem(String cantidadItem) {
        this.cantidadItem = cantidadItem;
    }

    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(String codGrupo) {
        this.codGrupo = codGrupo;
    }


    public String getDescripcionItem() {
        return descripcionItem;
    }

    public void setDescripcionItem(String descripcionItem) {
        this.descripcionItem = descripcionItem;
    }

    public String getDescripcionGrupo() {
        return descripcionGrupo;
    }

    public void setDescripcionGrupo(String descripcionGrupo) {
        this.descripcionGrupo = descripcionGrupo;
    }

    public String getImagenItem() {
        return imagenItem;
    }

    public void setImagenItem(String imagenItem) {
        this.imagenItem = imagenItem;
    }
}
