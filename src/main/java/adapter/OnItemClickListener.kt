package adapter

/** The same listener as listener.ItemClickListener. */
typealias OnItemClickListener = listener.ItemClickListener
