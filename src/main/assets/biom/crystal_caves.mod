name=Crystal Caves
version=1
Deep caves lined with glowing crystals and hidden chests.
