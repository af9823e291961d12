// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
package com.example.fullenergy.server;

class BuyRentRoutes {
    static void register(StandInServer server) {
    }
}
