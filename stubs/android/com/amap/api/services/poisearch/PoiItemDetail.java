// Stand-in for AMap's place detail: the detail search is never made, so it carries nothing.
package com.amap.api.services.poisearch;

public class PoiItemDetail
{
}
