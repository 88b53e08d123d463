package searchad.ui

/** Displays the search page's ads; the app hands one to AdSlotHelper.loadSearchAd. */
class SearchAdDisplayer
