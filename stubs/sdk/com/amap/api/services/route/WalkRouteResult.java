// Stand-in for the AMap search SDK (com.amap.api.services.route.WalkRouteResult): this route kind is never searched; empty.
package com.amap.api.services.route;

public class WalkRouteResult {
}
