/*
 * Declares no members; all behaviour comes from IUnRentContract.IUnRentPresenter.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.contracts.IUnRentContract;

public class UnRentPresenter extends IUnRentContract.IUnRentPresenter {

}
