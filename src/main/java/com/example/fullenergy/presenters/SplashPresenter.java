package com.example.fullenergy.presenters;

import com.example.fullenergy.contracts.ISplashContract;

/**
 * The guide pages make no requests.
 */
public class SplashPresenter extends ISplashContract.ISplashPresenter {
}
