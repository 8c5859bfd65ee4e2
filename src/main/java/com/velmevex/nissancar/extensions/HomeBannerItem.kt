/*
 * Lets one banner entry type hold either a user car or a card.
 */
package com.velmevex.nissancar.extensions

sealed class HomeBannerItem {
    data class Car(val data: HomeUserCarItem) : HomeBannerItem()
    data class Card(val data: HomeCardItem) : HomeBannerItem()
}
