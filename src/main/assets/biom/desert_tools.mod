name=Desert Tools
version=1
Sand-proof tools and a water flask for long desert trips.
