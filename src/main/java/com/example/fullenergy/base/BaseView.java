package com.example.fullenergy.base;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showMessage(String message);

    void openTActivity(Class<?> clazz);
}
