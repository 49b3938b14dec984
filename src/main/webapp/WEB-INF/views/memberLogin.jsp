<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>会员登录</title></head>
<body>
<h1>会员登录</h1>
<p class="msg">${msg}</p>
<form method="post" action="memberLogin.html">
    <p>会员名 <input name="membername"></p>
    <p>密码 <input name="password" type="password"></p>
    <p><button type="submit">登录</button></p>
</form>
</body>
</html>
