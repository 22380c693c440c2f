name=Lantern Village
version=1
A small village lit by lanterns, with a market square and a well.
