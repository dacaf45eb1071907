/*
 * Groups one tracked order: its identifiers, date, status, a guide image reference and the list of
 * products it contains. All scalar values are Strings. Unlike its product entries, the class is
 * not Serializable, so ObjectSerializer cannot take it as a whole.
 */
package com.jaldero.laraizpremium.Class;

import java.util.ArrayList;

/**
 * Clase que describe un pedido realizado en su totallidad por un cliente
 */
public class ClsSeguimiento {
    String id;
    String guiaImagen;
    /**
     * Order totals are text; converting them to numbers is left to the caller.
     */
    String cantidadPedido;
    String itemsPedido;
    String numPedido;
    String fechaPedido;
    String estadoSeguimiento;
    /**
     * Null until setProductos is called; the setter stores the list reference itself, so later
     * changes to that list show through getProductos.
     */
    ArrayList<ClsSeguimientoProducto> productos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuiaImagen() {
        return guiaImagen;
    }

    public void setGuiaImagen(String guiaImagen) {
        this.guiaImagen = guiaImagen;
    }

    public String getCantidadPedido() {
        return cantidadPedido;
    }

    public void setCantidadPedido(String cantidadPedido) {
        this.cantidadPedido = cantidadPedido;
    }

    public String getItemsPedido() {
        return itemsPedido;
    }

    public void setItemsPedido(String itemsPedido) {
        this.itemsPedido = itemsPedido;
    }

    public String getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(String numPedido) {
        this.numPedido = numPedido;
    }

    public String getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getEstadoSeguimiento() {
        return estadoSeguimiento;
    }

    public void setEstadoSeguimiento(String estadoSeguimiento) {
        this.estadoSeguimiento = estadoSeguimiento;
    }

    public ArrayList<ClsSeguimientoProducto> getProductos() {
        return productos;
    }

    public void setProductos(ArrayList<ClsSeguimientoProducto> productos) {
        this.productos = productos;
    }
}
