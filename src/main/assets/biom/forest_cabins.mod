name=Forest Cabins
version=1
Five log cabins with furniture, ready to place in any woodland.
