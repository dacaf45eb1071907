/*
 * Holds one product's row of a laboratory's ranking, with every value as text, including the
 * quantity. The fields are package-private, so code in the same package can reach them directly.
 */
package com.jaldero.laraizpremium.Class;

/**
 * One product of a laboratory's ranking: code, description, image URL and units bought.
 */
public class ClsRankingProducto {
    String codItem;
    String desItem;
    String imagenItem;
    /**
     * Text, not a number: sorting on it as a string would put "10" before "9".
     */
    String cantidad;

    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getDesItem() {
        return desItem;
    }

    public void setDesItem(String desItem) {
        this.desItem = desItem;
    }

    public String getImagenItem() {
        return imagenItem;
    }

    public void setImagenItem(String imagenItem) {
        this.imagenItem = imagenItem;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }
}
