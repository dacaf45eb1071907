package com.jaldero.laraizpremium.Interfaces;

import java.io.Serializable;

/**
 * Interfaz que sirve para actualizar el valor de los adapters
 */
public interface UpdateAdapters extends Serializable {
    /**
     * Metodo que permite actualizar el adapter en una activity
     */
    public void updateAdapter();
}
